package com.belderix.iyduser.login;

import com.belderix.iyduser.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

/**
 * Reports whether the verify code was sent; on failure it sets mCancel so the send button tries
 * again.
 */
class VerifyCodeCallback extends RequestCallback {
    final LoginActivityUI activity;

    VerifyCodeCallback(LoginActivityUI activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int httpCode, String error, Throwable cause) {

        ToastUtil.showShortToast(activity.getApp(), activity.getString(R.string.veri_code_sended_fail));
        // true lets SendCodeClickListener call sendVerifyCode again; success leaves the flag
        // unchanged.
        activity.mCancel = true;
    }

    @Override
    public void onSuccess(int httpCode, Headers headers, String s) {
        ToastUtil.showShortToast(activity.getApp(), activity.getString(R.string.veri_code_sended));
    }

}
