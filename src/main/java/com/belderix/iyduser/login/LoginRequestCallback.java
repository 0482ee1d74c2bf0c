/*
 * Handles the response to a login request for LoginActivity. A request failure dismisses the
 * loading dialog and reports failure at once. A successful body goes to LoginResponseRunnable on
 * the UI thread, which calls handleResponse. Every failure path shows a toast and finishes the
 * activity.
 */
package com.belderix.iyduser.login;

import android.text.TextUtils;

import com.belderix.iyduser.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class LoginRequestCallback extends RequestCallback {
    final LoginActivity activity;

    LoginRequestCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String error, Throwable cause) {
        activity.dismissLoadingDialog();
        IydLog.d("xxll", "statusCode==" + httpCode + "error==" + error);
        this.showLoginFailure();
    }

    @Override
    public void onSuccess(int httpCode, Headers headers, String s) {
        IydLog.d("xxll", "statusCode==" + httpCode + "s==" + s);
        // Parsing, dialog and toast work are done inside runOnUiThread rather than directly in
        // this callback.
        activity.runOnUiThread(new LoginResponseRunnable(this, s));
    }

    final void handleResponse(String response) {
        activity.dismissLoadingDialog();

        if (TextUtils.isEmpty(response)) {
            this.showLoginFailure();
        } else {

            JSONObject object = null;
            try {
                object = new JSONObject(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object != null) {
                // Only a flag of 1 counts as success; a missing flag gives optInt's default of 0.
                // A missing loginUid gives optString's empty string, which is still passed to
                // handleUserId.
                if (object.optInt("flag") == 1) {
                    String userId = object.optString("loginUid");
                    activity.handleUserId(userId);
                } else {
                    this.showLoginFailure();
                }
            } else {
                this.showLoginFailure();
            }

        }
    }

    /**
     * Finishing here closes the login screen after an empty body, unparsable JSON, a flag other
     * than 1, or a request failure.
     */
    private void showLoginFailure() {
        ToastUtil.showShortToast(activity.getApplication(), activity.getResources().getString(R.string.str_logining_faild));
        activity.finish();
    }

}
