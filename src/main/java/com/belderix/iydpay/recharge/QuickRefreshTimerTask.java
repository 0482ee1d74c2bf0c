/*
 * Timer task that forces the pay deadline into the past by setting payDeadlineMillis one
 * millisecond before now. It then sends message 524546 to the activity's resultHandler, so the
 * handler runs with the deadline already passed.
 */
package com.belderix.iydpay.recharge;

import java.util.TimerTask;

class QuickRefreshTimerTask extends TimerTask {

    final RechargeActivityQuick quickActivity;

    QuickRefreshTimerTask(RechargeActivityQuick quickActivity) {
        this.quickActivity = quickActivity;
    }

    @Override
    public void run() {
        quickActivity.payDeadlineMillis = System.currentTimeMillis() -1;
        quickActivity.resultHandler.sendEmptyMessage(524546);
    }

}
