package com.belderix.iydpay.recharge;

import java.util.TimerTask;

/**
 * Resets the countdown start and posts a refresh message (524546).
 */
class CountdownTask2 extends TimerTask {

    final RechargeWarmResultActivity activity;

    CountdownTask2(RechargeWarmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The start is set one millisecond in the past, so any elapsed time measured from it is
        // already above zero.
        activity.queryDeadline = System.currentTimeMillis() - 1;
        // TimerTask runs on a timer thread. The refresh is handed to resultHandler so the UI work
        // happens on its thread.
        activity.handler.sendEmptyMessage(524546);
    }
}
