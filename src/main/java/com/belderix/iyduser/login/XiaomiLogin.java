/*
 * Runs a login through the Xiaomi OAuth library and fills one shared LoginResult. login starts
 * XiaomiAuthTask with an authorize future. That task stores authResults, then calls requestProfile
 * and requestOpenId, and each of these builds a request future and starts its own task. Those
 * tasks write into loginInfo and report through callback, so setCallback must come before login.
 * buildParams turns the finished result into request parameters.
 */
package com.belderix.iyduser.login;

import android.content.Intent;
import android.os.AsyncTask;

import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.app.IydBaseActivity;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.util.HashMap;
import java.util.Map;

public class XiaomiLogin implements LoginHandler {

    public static final Long appId = AppConfig.getAppIdLong();

    LoginCallback callback;
    LoginResult loginInfo = new LoginResult();
    IydBaseActivity activity;

    public XiaomiLogin(IydBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void login() {
        executeAuth(new XiaomiOAuthorize()
                .G(appId.longValue())
                .jG("https://www.baidu.com")
                .d(getScopes())
                .i(activity));
    }

    /**
     * Returns the two scope values {1, 3}; the index only places them in order.
     */
    private int[] getScopes() {
        int[] scopes = new int[2];
        int index = 0;
        scopes[index++] = 1;
        scopes[index] = 3;
        return scopes;
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * expiresIn and appId come from the auth step, openId and action from the open-id task, and
     * nickname and figureUrl from the profile task.
     */
    @Override
    public Map<String, String> buildParams(LoginResult loginInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("type", loginInfo.action);
        params.put("app_key", loginInfo.appId);
        params.put("access_token", loginInfo.accessToken);
        params.put("expire_in", loginInfo.expiresIn);
        params.put("open_id", loginInfo.openId);
        params.put("nick_name", loginInfo.nickname);
        params.put("figure_url", loginInfo.figureUrl);

        return params;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean isSupported() {
        return false;
    }


    /**
     * Because this field is static, it holds only the most recently started task across all
     * instances. Each execute call below overwrites it, and requestOpenId runs after
     * requestProfile, so cancelPendingTask then reaches only the open-id task.
     */
    private static AsyncTask currentTask;
    XiaomiOAuthFuture<String> profileFuture;
    XiaomiOAuthFuture<String> openIdFuture;
    XiaomiOAuthResults authResults;

    private <V> void executeAuth(XiaomiOAuthFuture<V> future) {
        currentTask = new XiaomiAuthTask(this, future).execute();
    }

    /**
     * Both request methods read authResults, so they may run only after XiaomiAuthTask has stored
     * it.
     */
    final void requestOpenId() {

        openIdFuture = new XiaomiOAuthorize().a(activity, appId, "/user/openidV2", authResults.getAccessToken(), authResults.Hf(), authResults.Hg());
        currentTask = new XiaomiOpenIdTask(this).execute();
    }

    final void requestProfile() {

        profileFuture = new XiaomiOAuthorize().a(activity, appId, "/user/profile", authResults.getAccessToken(), authResults.Hf(), authResults.Hg());
        currentTask = new XiaomiProfileTask(this).execute();
    }


    public static void cancelPendingTask() {
        if (currentTask != null && !currentTask.isCancelled()) {
            currentTask.cancel(false);
        }
    }
}
