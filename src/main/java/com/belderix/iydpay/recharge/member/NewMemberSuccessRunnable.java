/*
 * UI-thread handler for a successful recharge info response. It first ends the refresh; then it
 * either parses the body and shows the activity's extraInfo, or, for a null body, makes the same
 * showRechargeInfo(null) call that the failure path makes.
 */
package com.belderix.iydpay.recharge.member;

class NewMemberSuccessRunnable implements Runnable {
    final NewMemberNetCallback listener;
    final String response;

    NewMemberSuccessRunnable(NewMemberNetCallback newMemberNetCallback, String response) {
        this.listener = newMemberNetCallback;
        this.response = response;
    }

    @Override
    public void run() {
        this.listener.activity.pullScrollView.onRefreshComplete();
        if (this.response != null) {
            this.listener.activity.parseRechargeInfo(this.response);
            this.listener.activity.showExtraInfo(this.listener.activity.extraInfo);
            return;
        }
        this.listener.activity.showRechargeInfo(null);
    }
}
