/*
 * Timer job that asks the result activity to show the query result, after first setting
 * lastQueryTime to the current time minus one millisecond.
 */
package com.belderix.iydpay.recharge.member;

import java.util.TimerTask;

class QueryTimerTask extends TimerTask {
    final RechargeMemberResultActivity activity;

    QueryTimerTask(RechargeMemberResultActivity rechargeMemberResultActivity) {
        this.activity = rechargeMemberResultActivity;
    }

    @Override
    public void run() {
        this.activity.lastQueryTime = System.currentTimeMillis() - 1;
        this.activity.queryHandler.sendEmptyMessage(524546);
    }
}
