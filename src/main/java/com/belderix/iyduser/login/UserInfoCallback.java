package com.belderix.iyduser.login;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.aa;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the user-info response for WeixinLogin and reports the outcome through login.callback on
 * the main thread, except for a network failure.
 */
class UserInfoCallback extends RequestCallback {
    final WeixinLogin login;

    UserInfoCallback(WeixinLogin login) {
        this.login = login;
    }

    @Override
    public void onFailure(int httpCode, String error, Throwable cause) {
        // A network failure reports straight from this callback's thread, not through the main
        // handler.
        this.login.loginInfo.success = false;
        this.login.callback.onLoginResult(this.login.loginInfo);
    }

    @Override
    public void onSuccess(int httpCode, aa headers, String s) {
        try {
            // Every field is required: a missing key throws JSONException, so a partial profile
            // reports failure, not success.
            JSONObject json = new JSONObject(s);
            this.login.loginInfo.openId = json.getString("openid");
            this.login.loginInfo.nickname = json.getString("nickname");
            this.login.loginInfo.gender = json.getString("sex");
            this.login.loginInfo.province = json.getString("province");
            this.login.loginInfo.city = json.getString("city");
            this.login.loginInfo.country = json.getString("country");
            this.login.loginInfo.figureUrl = json.getString("headimgurl");
            this.login.loginInfo.extraData2 = json.getString("unionid");
            // Success is posted to the main handler so onLoginResult runs on the UI thread.
            this.login.activity.getMainHandler().post(new NotifyLoginSuccess(this));
        } catch (JSONException e) {
            e.printStackTrace();
            this.login.activity.getMainHandler().post(new NotifyLoginFailure(this));
        }
    }
}
