/*
 * Parses recharge info JSON off the UI thread into the member activity's static rechargeInfo. It
 * then posts RechargeInfoUiUpdater to the UI thread to display the result.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.recharge.RechargeData.RechargeInfo;

class RechargeInfoParseThread extends Thread {

    final RechargeActivityMember memberActivity;
    final String json;

    RechargeInfoParseThread(RechargeActivityMember a, String content) {
        super();
        memberActivity = a;
        json = content;
    }

    @Override
    public void run() {
        RechargeActivityMember.rechargeInfo = new RechargeInfo();
        RechargeActivityMember.rechargeInfo.Json2Info(json);
        memberActivity.runOnUiThread(new RechargeInfoUiUpdater(this));
    }
}
