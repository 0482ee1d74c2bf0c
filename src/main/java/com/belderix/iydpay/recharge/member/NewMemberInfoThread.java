/*
 * Parses a response string away from the UI thread into a new RechargeInfo, stores it on the
 * activity, then hands display to NewMemberInfoRunnable.
 */
package com.belderix.iydpay.recharge.member;

import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;

class NewMemberInfoThread extends Thread {
    final RechargeNewMemberActivity activity;
    final String resonseMsg;

    NewMemberInfoThread(RechargeNewMemberActivity rechargeNewMemberActivity, String responseMsg) {
        this.activity = rechargeNewMemberActivity;
        this.resonseMsg = responseMsg;
    }

    @Override
    public void run() {
        this.activity.rechargeInfo = new RechargeInfo();
        this.activity.rechargeInfo.Json2Info(this.resonseMsg);
        // Views may only be changed on the UI thread, so the display step is posted there once
        // parsing has finished.
        this.activity.runOnUiThread(new NewMemberInfoRunnable(this));
    }
}
