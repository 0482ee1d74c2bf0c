/*
 * Drives a QQ sign-in through the Tencent SDK and collects the outcome in one shared LoginResult.
 * login starts authorization with qqListener, and the host activity must forward onActivityResult
 * so the SDK can deliver the result to that listener. On success, QQLoginListener calls
 * parseTokenResponse and then fetchUserInfo, whose request answers through userInfoListener. Each
 * listener ends by handing loginResult to callback, and buildParams then flattens a result into
 * string request parameters.
 */
package com.belderix.iyduser.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.AppConfig;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QQLogin implements LoginHandler {
    private Activity activity;
    private Tencent tencent;
    private UserInfo userInfo = null;
    /**
     * One instance is reused across attempts and never reset, so fields from an earlier login stay
     * set until they are overwritten.
     */
    LoginResult loginResult = new LoginResult();

    /**
     * Optional: every listener checks it for null before reporting, so when no callback is set the
     * result is dropped.
     */
    LoginCallback callback;

    IUiListener qqListener = new QQLoginListener(this);

    IUiListener userInfoListener = new QQUserInfoListener(this);

    public QQLogin(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance(AppConfig.getQqAppId(), this.activity);
    }

    @Override
    public void login() {
        Log.i("QQLogin", "logon1");
        // Both branches make the same login call with scope "all"; only an invalid session is
        // first cleared with logout.
        if (!tencent.isSessionValid()) {
            Log.i("QQLogin", "logon2");
            tencent.logout(activity);
            tencent.login(activity, "all", qqListener);
        } else {
            Log.i("QQLogin", "logon3");
            tencent.login(activity, "all", qqListener);
        }

        loginResult.appId = AppConfig.getQqAppId();
        loginResult.action = "qq.action";
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * A missing key makes getString throw, and the exception is only printed. Fields read before
     * that point stay set, the SDK is not updated and no callback is made here.
     */
    public void parseTokenResponse(JSONObject response) {
        try {
            loginResult.accessToken = response.getString("access_token");
            loginResult.openId = response.getString("openid");
            loginResult.expiresIn = response.getString("expires_in");
            if (!TextUtils.isEmpty(loginResult.accessToken) && !TextUtils.isEmpty(loginResult.expiresIn)
                    && !TextUtils.isEmpty(loginResult.openId)) {
                tencent.setAccessToken(loginResult.accessToken, loginResult.expiresIn);
                tencent.setOpenId(loginResult.openId);
            }

            Log.i("QQLogin", "initOpenidAndToken mData = " + loginResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only with an SDK instance, a valid session and a non-null open id in the SDK's token.
     */
    public boolean ready() {
        return tencent != null && tencent.isSessionValid() && tencent.getQQToken().getOpenId() != null;
    }

    final void fetchUserInfo() {
        userInfo = new UserInfo(activity, tencent.getQQToken());

        // If not ready, no request is made and the user info listener is told of the error.
        if (ready()) {
            userInfo.getUserInfo(userInfoListener);
        } else {
            userInfoListener.onError(new UiError(-1, "session not ready", null));
        }
    }

    @Override
    public Map<String, String> buildParams(LoginResult data) {
        Map<String, String> loginMessage = new HashMap<String, String>();
        loginMessage.put("type", data.action);
        loginMessage.put("app_key", data.appId);
        loginMessage.put("open_id", data.openId);
        loginMessage.put("nick_name", data.nickname);
        loginMessage.put("figure_url", data.figureUrl);
        loginMessage.put("gender", data.gender);
        loginMessage.put("is_vip", data.vip);
        loginMessage.put("vip_level", data.vipLevel);
        loginMessage.put("access_token", data.accessToken);
        loginMessage.put("expire_in", data.expiresIn);
        return loginMessage;
    }
}
