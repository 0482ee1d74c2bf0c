/*
 * Parses the user-info response for WeixinLogin into its shared userInfo and reports the outcome
 * to its listener. A request failure is reported directly from this callback. Parse results are
 * posted to the app's main handler as NotifyLoginSuccess or NotifyLoginFailure.
 */
package com.belderix.iyduser.login;

import com.belderix.iydtools.net.RequestCallback;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends RequestCallback {
    final WeixinLogin login;

    UserInfoCallback(WeixinLogin login) {
        this.login = login;
    }

    @Override
    public void onFailure(int httpCode, String error, Throwable cause) {
        this.login.userInfo.success = false;
        this.login.listener.onLoginResult(this.login.userInfo);
    }

    @Override
    public void onSuccess(int httpCode, Headers headers, String s) {
        // getString throws on any missing key, so one absent field, such as unionid, sends the
        // whole result to NotifyLoginFailure; fields read before it stay set.
        try {
            JSONObject json = new JSONObject(s);
            this.login.userInfo.openId = json.getString("openid");
            this.login.userInfo.nickname = json.getString("nickname");
            this.login.userInfo.gender = json.getString("sex");
            this.login.userInfo.province = json.getString("province");
            this.login.userInfo.city = json.getString("city");
            this.login.userInfo.country = json.getString("country");
            this.login.userInfo.figureUrl = json.getString("headimgurl");
            this.login.userInfo.extraData2 = json.getString("unionid");
            this.login.app.getMainHandler().post(new NotifyLoginSuccess(this));
        } catch (JSONException e) {
            e.printStackTrace();
            this.login.app.getMainHandler().post(new NotifyLoginFailure(this));
        }
    }
}
