/*
 * Drives a Weibo sign-in through the Weibo SDK's single sign-on handler and collects the outcome
 * in one shared LoginResult. login builds the share API and AuthInfo from the app key, callback
 * URL and scope, records appId and action, then starts authorization. The host activity must
 * forward onActivityResult so the SSO handler can deliver the result to WeiboAuthListener2. That
 * listener stores the token and calls fetchUserInfo, which asks UsersAPI for the user's profile.
 * Each failure path here reports loginResult to callback, and buildParams flattens a result into
 * string parameters.
 */
package com.belderix.iyduser.login;

import android.app.Activity;
import android.content.Intent;

import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.utils.IydLog;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.openapi.UsersAPI;

import java.util.HashMap;
import java.util.Map;

public class WeiboLogin implements LoginHandler {

    Activity activity;
    IWeiboShareAPI shareApi;
    private AuthInfo authInfo;
    private SsoHandler mSsoHandler;
    private String mScope = "follow_app_official_microblog";
    LoginResult loginResult = new LoginResult();

    LoginCallback callback;
    /**
     * Set only by WeiboAuthListener2 on completion; fetchUserInfo treats null as a failed login.
     */
    Oauth2AccessToken accessToken;

    public WeiboLogin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login() {
        printLog("login()");
        shareApi = WeiboShareSDK.createWeiboAPI(activity, AppConfig.getSinaAppKey());
        authInfo = new AuthInfo(activity, AppConfig.getSinaAppKey(), AppConfig.getSinaCallbackUrl(), mScope);

        loginResult.appId = AppConfig.getSinaAppKey();
        loginResult.action = "sina.action";

        authorize();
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
        printLog("onActivityResult");
        // No handler exists until login has run, so results that arrive before then are ignored.
        if (mSsoHandler != null) {
            printLog("onActivityResult 1111");
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    private void authorize() {
        printLog("authorize ");
        ssoAuthorize();
    }


    private void ssoAuthorize() {
        printLog("ssoAuthorize ");
        // A new handler is built for each attempt and kept in mSsoHandler, which onActivityResult
        // needs to route the result back to authListener.
        mSsoHandler = new SsoHandler(activity, authInfo);
        WeiboAuthListener2 authListener = new WeiboAuthListener2(this);
        try {
            mSsoHandler.authorize(authListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void fetchUserInfo() {
        printLog("getUserInfo");
        if (accessToken == null) {
            printLog("getUserInfo 1111");
            loginResult.success = false;
            loginResult.description = "accessToken为空";

            if (callback != null) {
                callback.onLoginResult(loginResult);
            }
        } else {
            printLog("getUserInfo 33333");
            UserInfoListener listener = new UserInfoListener(this);
            try {
                printLog("getUserInfo  55555 ");
                UsersAPI usersAPI = new UsersAPI(activity, AppConfig.getSinaAppKey(), accessToken);
                // A non-numeric uid throws, which is caught and reported as a failure.
                long uid = Long.parseLong(accessToken.getUid());
                usersAPI.show(uid, listener);
            } catch (Exception e) {
                e.printStackTrace();
                loginResult.success = false;
                loginResult.description = "获取用户信息失败";
                if (callback != null) {
                    callback.onLoginResult(loginResult);
                }
            }
        }
    }

    @Override
    public Map<String, String> buildParams(LoginResult data) {
        printLog("  getLoginParams data=" + data);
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

    final void printLog(String message) {
        IydLog.i("WebLogin", message);
    }
}
