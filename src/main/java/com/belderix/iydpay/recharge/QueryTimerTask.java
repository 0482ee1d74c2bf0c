/*
 * Timer task that sets the activity's quickDeadline to one millisecond in the past, then sends
 * message 524546 to its query handler.
 */
package com.belderix.iydpay.recharge;

import java.util.TimerTask;

class QueryTimerTask extends TimerTask {
    final RechargeWarmActivity activity;

    QueryTimerTask(RechargeWarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.quickDeadline = System.currentTimeMillis() - 1;
        activity.queryHandler
                .sendEmptyMessage(524546);
    }
}
