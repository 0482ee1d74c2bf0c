/*
 * Runs on the Timer's thread when the wait for a pay result ends. It sets resultDeadline to one
 * millisecond before now, then sends the timeout message to queryHandler, so the result is handled
 * on that handler's looper.
 */
package com.belderix.iydpay.recharge.vouchers;

import java.util.TimerTask;

class VouchersDetailTimerTask extends TimerTask {

    final VouchersRechargeDetailActivity activity;

    VouchersDetailTimerTask(VouchersRechargeDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        activity.resultDeadline = System.currentTimeMillis() - 1;
        activity.queryHandler.sendEmptyMessage(524546);
    }
}
