/*
 * Timer task that forces the result screen's deadline one millisecond into the past, then sends
 * 524546 to the activity's handler so it acts with the deadline already passed.
 */
package com.belderix.iydpay.recharge;

import java.util.TimerTask;

class ResultQueryTimerTask extends TimerTask {

    final RechargeActivityResult resultActivity;

    ResultQueryTimerTask(RechargeActivityResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void run() {
        resultActivity.deadline = System.currentTimeMillis() - 1;
        resultActivity.handler.sendEmptyMessage(524546);
    }

}
