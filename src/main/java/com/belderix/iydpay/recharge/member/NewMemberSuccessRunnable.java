package com.belderix.iydpay.recharge.member;

/**
 * Ends the refresh, then parses the body; a null body is handled like a failure.
 */
class NewMemberSuccessRunnable implements Runnable {
    final NewMemberNetCallback listener;
    final String str;

    NewMemberSuccessRunnable(NewMemberNetCallback newMemberNetCallback, String str) {
        this.listener = newMemberNetCallback;
        this.str = str;
    }

    @Override
    public void run() {
        this.listener.activity.pullScrollView.onRefreshComplete();
        if (this.str != null) {
            this.listener.activity.parseRechargeInfo(this.str);
            // extraInfo is read after parseRechargeInfo has run.
            this.listener.activity.showExtraInfo(this.listener.activity.extraInfo);
            return;
        }
        this.listener.activity.showRechargeInfo(null);
    }
}
