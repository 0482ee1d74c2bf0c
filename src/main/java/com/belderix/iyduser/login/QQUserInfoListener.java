/*
 * Receives the Tencent SDK's reply to the user-info request started by QQLogin.fetchUserInfo, the
 * last step of a QQ login. A non-empty JSON reply is the only branch here that sets
 * loginResult.success to true. It copies gender, VIP flag, level, avatar URL and nickname into the
 * owner's shared loginResult. A null or empty reply, an error or a cancel marks the result failed,
 * and every branch hands the same loginResult to the callback if one is set.
 */
package com.belderix.iyduser.login;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQUserInfoListener implements IUiListener {

    final QQLogin owner;

    QQUserInfoListener(QQLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object response) {
        if (response == null) {
            owner.loginResult.success = false;
            owner.loginResult.description = "UserInfoListener response为空";

            if (owner.callback != null) {
                owner.callback.onLoginResult(owner.loginResult);
            }
            Log.i("QQLogin", "UserInfoListener onComplete1="
                    + owner.loginResult);
        } else {
            JSONObject jsonResponse = (JSONObject) response;
            if (jsonResponse != null && jsonResponse.length() != 0) {
                Log.i("QQLogin", "UserInfoListener jsonResponse=" + jsonResponse);

                owner.loginResult.success = true;
                owner.loginResult.description = "UserInfoListener 获取信息成功";
                // optString returns an empty string instead of failing when a key is missing, so a
                // partial profile still counts as success.
                owner.loginResult.gender = jsonResponse.optString("gender");
                owner.loginResult.vip = jsonResponse.optString("vip");
                owner.loginResult.vipLevel = jsonResponse.optString("level");
                owner.loginResult.figureUrl = jsonResponse.optString("figureurl_qq_1");
                owner.loginResult.nickname = jsonResponse.optString("nickname");

                if (owner.callback != null) {
                    owner.callback.onLoginResult(owner.loginResult);
                }
                Log.i("QQLogin", "UserInfoListener onComplete3="
                        + owner.loginResult);
            } else {
                owner.loginResult.success = false;
                owner.loginResult.description = "UserInfoListener jsonResponse为空";

                if (owner.callback != null) {
                    owner.callback.onLoginResult(owner.loginResult);
                }
                Log.i("QQLogin", "UserInfoListener onComplete2="
                        + owner.loginResult);
            }
        }
    }

    /**
     * Also reached directly from QQLogin.fetchUserInfo with code -1 when the session is not ready,
     * and then no request is sent.
     */
    @Override
    public void onError(UiError e) {
        owner.loginResult.success = false;
        owner.loginResult.description = "onError";

        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginResult);
        }
        Log.i("QQLogin", "UserInfoListener onError="
                + owner.loginResult);

    }

    @Override
    public void onCancel() {
        owner.loginResult.success = false;
        owner.loginResult.description = "onCancel";

        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginResult);
        }

        Log.i("QQLogon", "UserInfoListener onCancel="
                + owner.loginResult);
    }
}
