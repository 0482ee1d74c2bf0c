/*
 * Fills in the balance area of the result screen on the UI thread from a user-info reply. The
 * spinner is hidden and the text is shown. With no extended message the text is remainPoint
 * followed by unit; otherwise it is a fixed "handled" label. In both cases a fixed fetch-failure
 * text is shown when parsing gives null. A null reply changes nothing and leaves the spinner
 * visible.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.recharge.account.UserInfoParser;
import com.belderix.iydtools.utils.IydLog;

class ResultBalanceRunnable implements Runnable {

    final ResultPayCallback resultCallback;
    final String responseMsg;

    ResultBalanceRunnable(ResultPayCallback resultCallback, String responseMsg) {
        this.resultCallback = resultCallback;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        if (responseMsg != null) {
            IydLog.e("-----tao" + responseMsg);
            UserInfoParser.UserInfo2 userInfo = UserInfoParser.parseUserInfo(responseMsg);
            resultCallback.resultActivity.remainingProgress.setVisibility(View.GONE);
            if (resultCallback.resultActivity.hasNoExtendedMsg()) {
                resultCallback.resultActivity.remainingText.setVisibility(View.VISIBLE);
                if (userInfo != null) {
                    // Point and unit are joined with no separator, so remainPoint 120 with a unit
                    // text shows "120" directly followed by that unit.
                    resultCallback.resultActivity.remainingText.setText(userInfo.remainPoint + userInfo.unit);
                } else {
                    resultCallback.resultActivity.remainingText.setText("获取失败");
                }
            } else {
                resultCallback.resultActivity.remainingText.setVisibility(View.VISIBLE);
                if (userInfo != null) {
                    resultCallback.resultActivity.remainingText.setText("已办理");
                } else {
                    resultCallback.resultActivity.remainingText.setText("获取失败");
                }
            }
        }
    }

}
