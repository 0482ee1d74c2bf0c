/*
 * Runs on the UI thread after a successful query. It parses the response into user info, hides the
 * progress bar, and shows either the remaining balance with its unit or the failure string.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources.StringRes;
import com.belderix.iydpay.recharge.account.UserInfoParser;
import com.belderix.iydtools.utils.IydLog;

class QueryResponseRunnable implements Runnable {
    final QueryResponseCallback parent;
    final String response;

    QueryResponseRunnable(QueryResponseCallback parent, String response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // A null response leaves every view untouched, including the progress bar that is still
        // spinning.
        if (response != null) {
            UserInfoParser.UserInfo2 userInfo = UserInfoParser.parseUserInfo(response);
            parent.activity.remainingProgressBar.setVisibility(View.GONE);
            parent.activity.actionValueView.setVisibility(View.VISIBLE);
            // When parsing returns null, the value view is still made visible but shows the
            // failure text.
            if (userInfo != null) {
                // Balance and unit are joined with no separator; for example, "120" and a unit
                // give "120" directly followed by that unit.
                String balanceText = userInfo.remainPoint + userInfo.unit;
                if (IydLog.getSendEnabled()) {
                    // When sending is enabled, each built-in unit word is replaced by a space plus
                    // the matching localized unit string from resources.
                    balanceText = balanceText.replace("阅点", " " + parent.activity.getString(StringRes.str_token_unit));
                    balanceText = balanceText.replace("礼券", " " + parent.activity.getString(StringRes.str_promo_token_unit));
                }
                parent.activity.actionValueView.setText(balanceText);
            } else {
                parent.activity.actionValueView.setText(parent.activity.getString(StringRes.str_recharge_fail));
            }
        }
    }
}
