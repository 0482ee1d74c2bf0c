/*
 * Runnable, posted to the UI thread by UserInfoCallback, that parses the user-info response into a
 * new AccountDetail and shows the remaining points, or an error text.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;
import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.account.AccountDetail;

/**
 * Parses responseMsg as AccountDetail and updates infoText.
 */
class UserInfoParseTask implements Runnable {

    final UserInfoCallback callback;
    final String responseBody;

    UserInfoParseTask(UserInfoCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override
    public void run() {
        String responseMsg = responseBody;
        Log.e("paydebug", "NetResponseEvent TAG_USER responseMsg=" + responseMsg);
        // The button is re-enabled and the spinner hidden before any check, so every path,
        // including a null body, leaves the form usable.
        callback.activity.submitButton.setEnabled(true);
        callback.activity.progressView.setVisibility(View.GONE);
        callback.activity.infoText.setVisibility(View.VISIBLE);
        if (responseMsg != null) {
            // A fresh AccountDetail replaces the field before parsing, so after a failed parse the
            // field holds this unparsed instance, not the earlier one.
            callback.activity.accountDetail = new AccountDetail();
            if (callback.activity.accountDetail.parseAccountDetail(responseMsg)) {
                // The error text is shown both for a null body and for a body that
                // parseAccountDetail rejects.
                callback.activity.infoText.setText(callback.activity.accountDetail.remainPointStr);
            } else {
                callback.activity.infoText.setText(AppResources.StringRes.str_recharge_get_data_error);
            }
        } else {
            callback.activity.infoText.setText(AppResources.StringRes.str_recharge_get_data_error);
        }
    }
}
