/*
 * Runs on the UI thread after the recharge info request fails: it stops the pull-to-refresh
 * spinner and calls showRechargeInfo with null.
 */
package com.belderix.iydpay.recharge.member;

class NewMemberFailRunnable implements Runnable {
    final NewMemberNetCallback listener;

    NewMemberFailRunnable(NewMemberNetCallback newMemberNetCallback) {
        this.listener = newMemberNetCallback;
    }

    @Override
    public void run() {
        this.listener.activity.pullScrollView.onRefreshComplete();
        this.listener.activity.showRechargeInfo(null);
    }
}
