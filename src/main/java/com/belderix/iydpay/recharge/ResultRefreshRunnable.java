/*
 * Posted to the UI thread by RechargeDataCallback to tell the activity's pull-to-refresh scroll
 * view that refreshing has finished.
 */
package com.belderix.iydpay.recharge;

class ResultRefreshRunnable implements Runnable {

    final RechargeDataCallback owner;

    ResultRefreshRunnable(RechargeDataCallback rechargeDataCallback) {
        this.owner = rechargeDataCallback;
    }

    @Override
    public void run() {
        owner.activity.refreshScroll.onRefreshComplete();
    }
}
