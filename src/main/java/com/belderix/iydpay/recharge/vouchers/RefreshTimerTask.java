package com.belderix.iydpay.recharge.vouchers;

import java.util.TimerTask;

/**
 * Timer task that expires the pending result and sends the
 * "entry result" message to the query handler.
 */
class RefreshTimerTask extends TimerTask {

    final VouchersRechargeActivity activity;

    RefreshTimerTask(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void run() {
        // Setting the deadline one millisecond in the past makes isResultTimeout() report expiry
        // right away.
        activity.resultDeadline = System.currentTimeMillis() - 1L;
        // 524546 is the entry-result message handled by QueryResultHandler, which forwards
        // payResult to handlePayResult.
        activity.uiHandler.sendEmptyMessage(524546);
    }
}
