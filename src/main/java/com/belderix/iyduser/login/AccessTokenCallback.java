/*
 * Handles the reply to WeixinLogin's code-for-token request. A parsed body stores access token,
 * expiry, refresh token and open id in the owner's shared userInfo and then starts the user-info
 * request. A network failure or a body missing a key reports failure to the listener.
 */
package com.belderix.iyduser.login;

import com.belderix.iydtools.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenCallback extends RequestCallback {
    final WeixinLogin owner;

    AccessTokenCallback(WeixinLogin _owner) {
        this.owner = _owner;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        owner.userInfo.success = false;
        owner.listener.onLoginResult(owner.userInfo);
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers headers, String content) {
        try {
            JSONObject object = new JSONObject(content);
            // getString throws on a missing key, so fields assigned before it keep their new
            // values while the failure path runs.
            owner.userInfo.accessToken = object.getString("access_token");
            owner.userInfo.expiresIn = object.getString("expires_in");
            owner.userInfo.refreshToken = object.getString("refresh_token");
            owner.userInfo.openId = object.getString("openid");
            owner.requestUserInfo();
        } catch (JSONException e) {
            owner.app.getMainHandler().post(new AuthFailureTask(this));
        }
    }
}
