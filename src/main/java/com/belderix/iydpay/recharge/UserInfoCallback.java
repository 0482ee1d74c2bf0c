package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydtools.net.RequestCallback;

/**
 * HTTP callback for user info response.
 * On success posts a runnable to the UI thread to parse AccountDetail.
 */
class UserInfoCallback extends RequestCallback {

    final RechargeActivity activity;

    UserInfoCallback(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String msg, Throwable exception) {
        // The submit button is re-enabled on failure, so the user can try again.
        activity.submitButton.setEnabled(true);
        activity.progressView.setVisibility(View.GONE);
        activity.infoText.setVisibility(View.VISIBLE);
        activity.infoText.setText(AppResources.StringRes.str_recharge_get_data_error);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, String responseBody) {
        // The body is processed on the UI thread because it updates views.
        activity.runOnUiThread(new UserInfoParseTask(this, responseBody));
    }
}
