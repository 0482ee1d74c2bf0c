/*
 * Timer task that sets the detail screen's result deadline to one millisecond before now, then
 * asks its handler to show the current result.
 */
package com.belderix.iydpay.recharge;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {

    final RechargeNewDetailActivity activity;

    PollTimerTask(RechargeNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.resultDeadline = System.currentTimeMillis() - 1;
        activity.handler.sendEmptyMessage(524546);
    }

}
