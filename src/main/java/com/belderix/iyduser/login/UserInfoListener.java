/*
 * Receives the Weibo SDK user-info reply for a WeiboLogin and records the profile in the owner's
 * loginResult. It then reports that result to the owner's callback when one is set. Parse errors
 * and SDK exceptions report the same object with success false and a description naming the
 * failure.
 */
package com.belderix.iyduser.login;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoListener implements RequestListener {
    final WeiboLogin owner;

    UserInfoListener(WeiboLogin _owner) {
        this.owner = _owner;
    }

    @Override
    public void onComplete(String response) {
        owner.printLog("getUserInfo onComplete response=" + response);
        try {
            JSONObject json = new JSONObject(response);
            // optString returns an empty string for a missing key, so only a body that is not a
            // JSON object reaches the failure branch; created_at is stored in extraData.
            owner.loginResult.success = true;
            owner.loginResult.description = "getUserInfo mData";
            owner.loginResult.nickname = json.optString("name");
            owner.loginResult.figureUrl = json.optString("profile_image_url");
            owner.loginResult.location = json.optString("location");
            owner.loginResult.extraData = json.optString("created_at");

            if (owner.callback != null) {
                owner.callback.onLoginResult(owner.loginResult);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.loginResult.success = false;
            owner.loginResult.description = "getUserInfo JSONException";
            if (owner.callback != null) {
                owner.callback.onLoginResult(owner.loginResult);
            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        owner.printLog("getUserInfo  onWeiboException");
        e.printStackTrace();
        // Fields set in earlier steps remain in loginResult; only success and description change
        // here.
        owner.loginResult.success = false;
        owner.loginResult.description = "getUserInfo onWeiboException";
        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginResult);
        }
    }
}
