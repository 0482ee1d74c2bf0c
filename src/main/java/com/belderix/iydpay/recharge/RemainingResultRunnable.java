/*
 * Shows a balance response on the UI thread. It first takes the same loaded, enable and progress
 * steps as the failure path. It then parses the body into a new AccountDetail stored as
 * rechargeHelper and shows its remaining-points text. When the body is null or parsing fails, a
 * data-error string is shown instead.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;
import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.account.AccountDetail;
import com.belderix.iydtools.utils.IydLog;

class RemainingResultRunnable implements Runnable {

    final RemainingQueryCallback callback;

    final String responseMsg;

    RemainingResultRunnable(RemainingQueryCallback callback, String responseMsg) {
        this.callback = callback;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        String remainingStr;
        Log.e("devuser", "RechargeNewActivity reflashRemaining TAG_USER responseMsg=" + responseMsg);
        // The loaded state and the progress bar are settled before parsing, so a bad body still
        // ends the loading display.
        callback.activity.balanceLoaded = true;
        if (callback.activity.dataLoaded) {
            callback.activity.refreshView.setEnabled(true);
        }
        callback.activity.remainingProgressBar.setVisibility(View.GONE);
        callback.activity.remainingView.setVisibility(View.VISIBLE);
        if (responseMsg != null) {
            // Each response replaces the previous AccountDetail, even when parsing then fails.
            callback.activity.rechargeHelper = new AccountDetail();
            if (callback.activity.rechargeHelper.parseAccountDetail(responseMsg)) {
                remainingStr = callback.activity.rechargeHelper.remainPointStr;
                if (IydLog.getSendEnabled()) {
                    // The unit-word replacement matches QueryPayResultRunnable and applies only
                    // when IydLog.getSendEnabled() is true.
                    remainingStr = remainingStr.replace("阅点", " " + callback.activity.getString(AppResources.StringRes.str_token_unit));
                    remainingStr = remainingStr.replace("礼券", " " + callback.activity.getString(AppResources.StringRes.str_promo_token_unit));
                }
                callback.activity.remainingView.setText(remainingStr);
            } else {
                callback.activity.remainingView.setText(AppResources.StringRes.str_recharge_get_data_error);
            }
        } else {
            callback.activity.remainingView.setText(AppResources.StringRes.str_recharge_get_data_error);
        }
    }
}
