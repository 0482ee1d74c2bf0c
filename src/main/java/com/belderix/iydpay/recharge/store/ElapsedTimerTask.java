/*
 * When the timer fires, sets the activity's queryDeadline one millisecond in the past, then sends
 * message 524546, which ResultHandler answers with drawResult.
 */
package com.belderix.iydpay.recharge.store;

import java.util.TimerTask;

class ElapsedTimerTask extends TimerTask {
    final StoreResultActivity resultActivity;

    ElapsedTimerTask(StoreResultActivity resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void run() {
        resultActivity.queryDeadline = System.currentTimeMillis() - 1;
        resultActivity.handler.sendEmptyMessage(524546);
    }
}
