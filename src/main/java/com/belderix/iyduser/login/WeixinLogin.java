/*
 * Runs WeChat sign-in through the WeChat open SDK in steps that share one LoginResult, userInfo.
 * login sends an auth request to the installed WeChat app, and the reply reaches onNewIntent,
 * whose code requestAccessToken exchanges for tokens. AccessTokenCallback then stores the tokens
 * and calls requestUserInfo for the profile. Every failure sets success to false and reports
 * userInfo to listener, which login and onNewIntent call without a null check, so setCallback must
 * come first. buildParams maps a finished result to request parameter names.
 */
package com.belderix.iyduser.login;

import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WeixinLogin implements LoginHandler {
    /**
     * One result object per instance, reused across attempts, so values from an earlier attempt
     * stay until overwritten.
     */
    LoginResult userInfo = new LoginResult();

    IydBaseApplication app;

    private IWXAPI api;

    private de.greenrobot.event.EventBus mEvent;

    LoginCallback listener;

    private final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private final String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo";

    public WeixinLogin(IydBaseApplication application, de.greenrobot.event.EventBus event) {
        this.app = application;
        this.api = WXAPIFactory.createWXAPI(app, AppConfig.getWechatAppId(), false);
        this.userInfo.action = "wechat.action";
        this.userInfo.appId = AppConfig.getWechatAppId();
        this.mEvent = event;
    }

    @Override
    public void login() {

        // Without the app no request is sent: failure is reported at once and a toast asks the
        // user to install the client.
        if (!api.isWXAppInstalled()) {
            userInfo.success = false;
            listener.onLoginResult(userInfo);
            ToastUtil.showShortToast(app, "请安装微信客户端");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_get_login_code";
        api.sendReq(req);
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public Map<String, String> buildParams(LoginResult login) {
        // Copies fields one to one under these names, with union_id taken from extraData2. HashMap
        // accepts nulls, so unset fields go in as null values.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", login.action);
        params.put("app_key", login.appId);
        params.put("access_token", login.accessToken);
        params.put("expire_in", login.expiresIn);
        params.put("refresh_token", login.refreshToken);
        params.put("open_id", login.openId);
        params.put("nick_name", login.nickname);
        params.put("gender", login.gender);
        params.put("province", login.province);
        params.put("city", login.city);
        params.put("country", login.country);
        params.put("figure_url", login.figureUrl);
        params.put("union_id", login.extraData2);
        return params;
    }


    @Override
    public void onNewIntent(Intent intent) {
        if (intent == null) {
            userInfo.success = false;
            listener.onLoginResult(userInfo);
        } else {
            // Intents with any other action are ignored, and no result is reported for them.
            if ("cn.velvinor.login.aciton".equals(intent.getAction())) {
                if (intent.getBooleanExtra("isGetCodeSuccess", false)) {
                    // 获取code成功
                    String code = intent.getStringExtra("code");
                    requestAccessToken(code);
                } else {
                    userInfo.success = false;
                    listener.onLoginResult(userInfo);
                }
            }
        }
    }


    /**
     * An empty code fails at once. Otherwise the code is exchanged for tokens; since
     * accessTokenUrl has no '?', the query starts with "?appid=", followed by the secret, the code
     * and grant_type=authorization_code.
     */
    private void requestAccessToken(String code) {
        if (TextUtils.isEmpty(code)) {
            userInfo.success = false;
            listener.onLoginResult(userInfo);
        } else {
            String url;
            if (accessTokenUrl.contains("?")) {
                url = accessTokenUrl + "&appid=" + AppConfig.getWechatAppId() + "&secret="
                        + AppConfig.getWechatAppSecret() + "&code=" + code + "&grant_type=authorization_code";
            } else {
                url = accessTokenUrl + "?appid=" + AppConfig.getWechatAppId() + "&secret="
                        + AppConfig.getWechatAppSecret() + "&code=" + code + "&grant_type=authorization_code";
            }
            app.getSettingsManager().get(url, WeixinLogin.class, "WEICHATLOGIN",
                    null, false, new AccessTokenCallback(this));

        }
    }

    /**
     * Called by AccessTokenCallback after it stores the tokens; the URL uses accessToken and
     * openId from userInfo, and the reply goes to UserInfoCallback.
     */
    final void requestUserInfo() {
        String url;
        if (userInfoUrl.contains("?")) {
            url = userInfoUrl + "&access_token=" + userInfo.accessToken + "&openid=" + userInfo.openId;
        } else {
            url = userInfoUrl + "?access_token=" + userInfo.accessToken + "&openid=" + userInfo.openId;
        }
        app.getSettingsManager().get(url, WeixinLogin.class, "WEICHATUSERINFO",
                null, false, new UserInfoCallback(this));

    }

    @Override
    public boolean isSupported() {
        // Support means only that the WeChat app is installed.
        return api.isWXAppInstalled();
    }
}
