/*
 * When the timer fires, this task moves the activity's query deadline just into the past and asks
 * the activity's handler to redraw the balance.
 */
package com.belderix.iydpay.paymgr.newpay;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final DirectPayResultActivity activity;

    CountdownTask(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.queryDeadline = System.currentTimeMillis() - 1L;
        // 刷新余额
        activity.handler.sendEmptyMessage(524546);
    }
}
