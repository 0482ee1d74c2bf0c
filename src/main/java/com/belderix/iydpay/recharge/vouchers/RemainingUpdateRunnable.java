/*
 * Applies a remaining-balance reply on the UI thread. It sets isLoadingData, hides the progress
 * indicator, and shows either the parsed balance string or an error text. Each non-null reply
 * replaces the activity's rechargeHelper with a fresh AccountDetail.
 */
package com.belderix.iydpay.recharge.vouchers;

import android.util.Log;
import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.recharge.account.AccountDetail;

/**
 * Updates remaining-balance UI on the UI thread, parsing the JSON
 * payload through {@link AccountDetail}.
 */
class RemainingUpdateRunnable implements Runnable {

    final RemainingQueryCallback outer;
    final String responseMsg;

    RemainingUpdateRunnable(RemainingQueryCallback outer, String responseMsg) {
        this.outer = outer;
        this.responseMsg = responseMsg;
    }

    @Override
    public void run() {
        Log.e("RemainQuery",
                "RechargeNewActivity reflashRemaining TAG_USER responseMsg="
                        + responseMsg);
        outer.activity.isLoadingData = true;
        // The refresh control is re-enabled here only if isDataLoaded is already set, which
        // PayStatusCallback does when the pay response arrives.
        if (outer.activity.isDataLoaded) {
            outer.activity.refreshView.setEnabled(true);
        }
        outer.activity.remainingProgress.setVisibility(View.GONE);
        outer.activity.remainingView.setVisibility(View.VISIBLE);
        if (responseMsg != null) {
            outer.activity.rechargeHelper = new AccountDetail();
            boolean flag = outer.activity.rechargeHelper.parseAccountDetail(responseMsg);
            // When parseAccountDetail returns false, the same error string resource is shown as
            // for a null reply.
            if (flag) {
                outer.activity.remainingView.setText(
                        outer.activity.rechargeHelper.remainPointStr);
            } else {
                outer.activity.remainingView.setText(
                        AppResources.StringRes.str_recharge_get_data_error);
            }
        } else {
            outer.activity.remainingView.setText(
                    AppResources.StringRes.str_recharge_get_data_error);
        }
    }
}
