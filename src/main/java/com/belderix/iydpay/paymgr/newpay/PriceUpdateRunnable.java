/*
 * Runs on the UI thread with the raw balance reply and shows the remaining points followed by the
 * unit in the activity's value text.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.view.View;

import com.belderix.iydpay.recharge.account.UserInfoParser;

class PriceUpdateRunnable implements Runnable {

    final PaymentNetCallback owner;

    final String response;


    PriceUpdateRunnable(PaymentNetCallback callback, String s) {
        this.owner = callback;
        response = s;
    }

    public void run() {
        // A null reply leaves every view as it was.
        if (response != null) {
            UserInfoParser.UserInfo2 userInfo = UserInfoParser.parseUserInfo(response);
            owner.activity.remainingProgressBar.setVisibility(View.GONE);
            owner.activity.actionValueTextView.setVisibility(View.VISIBLE);
            // When parsing fails, the value view still appears, but it shows a failure text
            // instead.
            if (userInfo != null) {
                owner.activity.actionValueTextView.setText(userInfo.remainPoint + userInfo.unit);
            } else {
                owner.activity.actionValueTextView.setText("获取失败");
            }
        }
    }
}
