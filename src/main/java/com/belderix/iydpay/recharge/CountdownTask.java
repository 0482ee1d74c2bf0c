/*
 * Timer task that, when it fires, pushes the activity's query deadline into the past and asks its
 * handler to redraw the result page.
 */
package com.belderix.iydpay.recharge;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final RechargeNewResultActivity activity;

    CountdownTask(RechargeNewResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets the deadline one millisecond before now, so it has already passed by the time the
        // tick message is handled.
        activity.queryDeadline = System.currentTimeMillis() - 1;
        // countdown tick message
        activity.handler.sendEmptyMessage(524546);
    }
}
