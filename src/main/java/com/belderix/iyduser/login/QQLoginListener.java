/*
 * Receives the Tencent SDK's answer to the authorization started by QQLogin.login. A null or empty
 * JSON response, an error or a cancel marks the owner's shared loginResult as failed, gives it a
 * description and reports it to the callback. Any other response counts as success: the tokens are
 * parsed and the user-info request is started. The callback for that case comes later from
 * QQUserInfoListener.
 */
package com.belderix.iyduser.login;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQLoginListener implements IUiListener {

    final QQLogin owner;

    QQLoginListener(QQLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object response) {
        if (response == null) {
            owner.loginResult.success = false;
            owner.loginResult.description = "response为空， 登录失败";
            if (owner.callback != null) {
                owner.callback.onLoginResult(owner.loginResult);
            }
            Log.i("QQLogin", "loginListener onComplete1 " + owner.loginResult);
        } else {
            // A non-null response must be a JSONObject, or this cast throws.
            JSONObject jsonResponse = (JSONObject) response;
            // The response carries the access token, so only its size is logged
            Log.i("QQLogin", "loginListener jsonResponse length="
                    + jsonResponse.length());
            if (jsonResponse != null && jsonResponse.length() == 0) {
                owner.loginResult.success = false;
                owner.loginResult.description = "jsonResponse为空， 登录失败";
                if (owner.callback != null) {
                    owner.callback.onLoginResult(owner.loginResult);
                }
                Log.i("QQLogin", "loginListener onComplete2 " + owner.loginResult);
            } else {
                Log.i("QQLogin", "qq登录成功");
                // Order matters: parseTokenResponse pushes the token and open id into the SDK
                // before fetchUserInfo checks ready(). Otherwise the user-info step would end with
                // "session not ready".
                owner.parseTokenResponse(jsonResponse);
                owner.fetchUserInfo();
            }
        }
    }

    @Override
    public void onError(UiError e) {
        owner.loginResult.success = false;
        owner.loginResult.description = "onError";

        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginResult);
        }
        Log.i("QQLogin", "loginListener onError " + owner.loginResult);
    }

    @Override
    public void onCancel() {
        owner.loginResult.success = false;
        owner.loginResult.description = "onCancel";

        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginResult);
        }

        Log.i("QQLogin", owner.loginResult.description);
    }
}
