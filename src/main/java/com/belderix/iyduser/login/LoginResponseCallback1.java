/*
 * Logs a login response body under the tag login1 and passes it to the UI activity's
 * handleLoginResponse. A failure only shows a short toast and leaves the activity open, with no
 * other state change.
 */
package com.belderix.iyduser.login;

import com.belderix.iyduser.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;
import com.belderix.iydtools.utils.IydLog;

import okhttp3.Headers;

class LoginResponseCallback1 extends RequestCallback {
    final LoginActivityUI activity;

    LoginResponseCallback1(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String error, Throwable cause) {

        ToastUtil.showShortToast(activity.getApp(), activity.getResources().getString(R.string.str_logining_faild));
    }

    @Override
    public void onSuccess(int httpCode, Headers headers, String s) {
        IydLog.d("login1", s);
        activity.handleLoginResponse(s);
    }

}
