/*
 * Timer task that ends the quick-recharge wait by setting the activity's quick deadline, then
 * sends the entry-result message to its query handler.
 */
package com.belderix.iydpay.recharge;

import java.util.TimerTask;

class ExpiryTimerTask extends TimerTask {

    final RechargeNewActivity activity;

    ExpiryTimerTask(RechargeNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // Now minus one millisecond places the deadline strictly in the past rather than at the
        // current instant.
        activity.quickDeadlineMillis = System.currentTimeMillis() - 1;
        // 524546: show the payment result
        activity.queryHandler.sendEmptyMessage(524546);
    }
}
