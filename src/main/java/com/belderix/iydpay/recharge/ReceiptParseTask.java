/*
 * Runnable, posted to the UI thread by ReceiptVerifyCallback, that turns a successful verify
 * response into the remaining-balance display on RechargeWarmResultActivity.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.account.UserInfoParser;

/**
 * Parses UserInfo from the response body and displays the remaining points.
 */
class ReceiptParseTask implements Runnable {

    final ReceiptVerifyCallback callback;
    final String responseBody;

    ReceiptParseTask(ReceiptVerifyCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        // With a null body nothing changes, so the progress text stays visible and the value view
        // keeps its prior state.
        if (responseBody != null) {
            UserInfoParser.UserInfo2 userInfo = UserInfoParser.parseUserInfo(responseBody);

            // The progress is hidden and the value view is shown before the parse result is
            // checked, so both outcomes below end in the same visible layout.
            callback.activity.progressText.setVisibility(View.GONE);
            callback.activity.actionValueView.setVisibility(View.VISIBLE);

            if (userInfo != null) {
                // remainPoint is followed directly by unit with no separator, so "120" and "pts"
                // show as "120pts".
                callback.activity.actionValueView.setText(userInfo.remainPoint + userInfo.unit);
            } else {
                callback.activity.actionValueView.setText(
                        callback.activity.getString(AppResources.StringRes.str_recharge_fail));
            }
        }
    }
}
