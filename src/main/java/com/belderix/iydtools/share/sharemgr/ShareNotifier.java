/*
 * Shares text, images and links to Weibo and keeps the OAuth token that sharing needs. The
 * constructor loads any stored token, registers the share API and prepares AuthInfo. Each share
 * method checks the in-memory token: if it is missing or expired, it clears stored token data and
 * reports code 1; otherwise it starts ShareSinaWBActivity with the token and content as Intent
 * extras. loginWeibo runs SSO authorization, whose callback saves a valid token and dispatches the
 * login outcome, and the host must forward onActivityResult while it is pending. A "sinaWB"
 * preference flag decides whether hasValidToken reloads the token from storage.
 */
package com.belderix.iydtools.share.sharemgr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydtools.utils.IydLog;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博分享
 */
public class ShareNotifier extends ShareResultNotifier {

    /**
     * Created and registered with the app key in the constructor.
     */
    IWeiboShareAPI weiboApi;

    /**
     * Set only by loginWeibo and reset to null by every share method, so onActivityResult reaches
     * SSO only for a login that no later share has superseded.
     */
    private SsoHandler mSsoHandler;

    private String appKey;

    private String redirectUrl;

    /**
     * Null when nothing usable is stored; replaced by the login callback and set to null after a
     * confirmed logout.
     */
    private Oauth2AccessToken oauthToken;
    /**
     * The same scope goes into AuthInfo and into the share activity's extras.
     */
    private String scope = "follow_app_official_microblog";

    private AuthInfo mAuthInfo;

    public ShareNotifier(String appKey, String redirectUrl) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        // loadStoredToken also writes isNeedToken as false, so a freshly built instance starts
        // with no pending reload.
        oauthToken = loadStoredToken();
        weiboApi = WeiboShareSDK.createWeiboAPI(ShareManager.mContext, appKey);
        weiboApi.registerApp();
        mAuthInfo = new AuthInfo(ShareManager.mContext, appKey, redirectUrl, scope);
    }

    public void shareText(String title, String text) {
        mSsoHandler = null;
        // Covers both a null token and an expired one. clear() wipes stored token data but leaves
        // this in-memory field as it is.
        if (!(oauthToken != null && oauthToken.isSessionValid())) {
            clear();
            if (listener != null)
                listener.onShareResult(1, ShareStrings.getMessage(1));
            IydLog.d("xxll", "onErrore4444===" + text.toString() + "listener==" + listener);
            return;
        }

        startShareActivity(oauthToken.getToken(), title, text, null, null);
    }

    public void shareImage(String imagePath, String title, String description) {

        mSsoHandler = null;
        if (!(oauthToken != null && oauthToken.isSessionValid())) {
            clear();
            if (listener != null)
                listener.onShareResult(1, ShareStrings.getMessage(1));
            IydLog.d("xxll", "onErrore555===" + description.toString() + "listener==" + listener);
            return;
        }
        startShareActivity(oauthToken.getToken(), title, description, imagePath, null);
    }

    public void shareLink(String imagePath, String title, String description, String linkUrl) {

        mSsoHandler = null;
        if (!(oauthToken != null && oauthToken.isSessionValid())) {
            clear();
            if (listener != null)
                listener.onShareResult(1, ShareStrings.getMessage(1));
            IydLog.d("xxll", "onErrore555===" + description.toString() + "listener==" + listener);
            return;
        }
        startShareActivity(oauthToken.getToken(), title, description, imagePath, linkUrl);
    }

    /**
     * Text shares pass null for image and url; all values, null or not, go into the extras read by
     * ShareSinaWBActivity.
     */
    private void startShareActivity(String token, String title, String description, String imagePath, String linkUrl) {
        IydLog.e("WeiBo", "startShareWBActivity  hasToken=" + (token != null));
        IydLog.e("WeiBo", "startShareWBActivity  title=" + title);
        IydLog.e("WeiBo", "startShareWBActivity  description=" + description);
        IydLog.e("WeiBo", "startShareWBActivity  image=" + imagePath);
        IydLog.e("WeiBo", "startShareWBActivity  url=" + linkUrl);
        Intent intent = new Intent();
        intent.setClass(ShareManager.mContext, ShareSinaWBActivity.class);
        Bundle extras = new Bundle();
        extras.putString("token", token);
        extras.putString("redirectUrl", redirectUrl);
        extras.putString("scope", scope);
        extras.putString("description", description);
        extras.putString("image", imagePath);
        extras.putString("url", linkUrl);
        extras.putString("title", title);
        extras.putString("appkey", appKey);
        intent.putExtras(extras);
        ShareManager.mContext.startActivity(intent);
    }

    /**
     * Accepts the stored token only when it is non-null and its uid and token strings are
     * non-empty; expiry is not checked here. Every call resets the isNeedToken flag to false, so a
     * reload requested through that flag happens once.
     */
    private Oauth2AccessToken loadStoredToken() {
        Oauth2AccessToken accessToken = ShareTokenStore.readAccessToken(ShareManager.mContext);
        saveNeedToken(false);
        if (accessToken == null || accessToken.getUid().equals("") || accessToken.getToken().equals("")) {
            return null;
        }
        return accessToken;
    }

    /**
     * Only a valid session is persisted; a null or expired token is dropped without any report.
     */
    private void saveToken(Oauth2AccessToken oauth2AccessToken) {
        if (oauth2AccessToken != null && oauth2AccessToken.isSessionValid()) {
            ShareTokenStore.saveAccessToken(ShareManager.mContext, oauth2AccessToken);
        }
    }

    private void clear() {
        ShareTokenStore.clear(ShareManager.mContext);
    }

    /**
     * Reloads from storage only while the isNeedToken flag is set; otherwise it relies on the
     * cached field. Only nullness is tested, not expiry.
     */
    public boolean hasValidToken() {
        if (isNeedToken()) {
            this.oauthToken = loadStoredToken();
        }
        if (this.oauthToken == null) return false;
        else return true;
    }

    /**
     * On success, WeiboUserInfoListener passes the raw response to the listener with code 0. A
     * missing token is reported with code 1 and no request is made.
     */
    public void fetchUserInfo() {

        if (!hasValidToken()) {
            if (listener != null) {
                listener.onShareResult(1, ShareStrings.getMessage(1));
            }
            return;
        }
        // This local variable hides the inherited listener field; it is the request callback, not
        // the result listener.
        WeiboUserInfoListener listener = new WeiboUserInfoListener(this);
        try {
            // UsersAPI是微博openAPI中获取用户信息的封装类
            UsersAPI usersAPI = new UsersAPI(ShareManager.mContext, appKey, oauthToken);
            usersAPI.show(Long.parseLong(oauthToken.getUid()), listener);
        } catch (Exception e) {
            e.printStackTrace();
            // Reached, for example, when the stored uid is not a number and Long.parseLong throws.
            dispatch(1, ShareStrings.getMessage(1));
        }
    }

    /**
     * Requires mContext to be an Activity. The result comes back through onActivityResult and then
     * WeiboAuthCallback.
     */
    public void loginWeibo() {
        mSsoHandler = new SsoHandler((Activity) ShareManager.mContext, mAuthInfo);
        mSsoHandler.authorize(new WeiboAuthCallback());
    }

    class WeiboAuthCallback implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // Logs the previous token before it is replaced below.
            IydLog.e("WeiBo", "authorize AuthListener 22222 accessToken="
                    + oauthToken);

            // Login outcomes use message indices 14 and 15, with code 0 for a valid session and 1
            // otherwise.
            oauthToken = Oauth2AccessToken.parseAccessToken(values);
            if (oauthToken.isSessionValid()) {
                saveToken(oauthToken);
                dispatch(0, ShareStrings.getMessage(14));
            } else {
                dispatch(1, ShareStrings.getMessage(15));
            }
        }

        @Override
        public void onCancel() {
            IydLog.e("WeiBo", "authorize AuthListener 11111");
            dispatch(1, ShareStrings.getMessage(15));
        }

        @Override
        public void onWeiboException(WeiboException e) {
            IydLog.e("WeiBo", "authorize AuthListener 33333");
            e.printStackTrace();
            dispatch(1, ShareStrings.getMessage(15));
        }

    }

    /**
     * Without a token, it returns without dispatching anything. The logout request uses the token
     * read back from storage, not the cached field.
     */
    public void logoutWeibo() {

        if (!hasValidToken()) {
            return;
        }
        LogoutAPI api = new LogoutAPI(ShareManager.mContext, appKey,
                ShareTokenStore.readAccessToken(ShareManager.mContext));
        api.logout(new WeiboLogoutListener());
    }

    private class WeiboLogoutListener implements RequestListener {

        @Override
        public void onComplete(String response) {
            // Storage and the in-memory oauthToken are cleared only when the JSON field "result"
            // equals "true", ignoring case. Logout errors are ignored.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject json = new JSONObject(response);
                    String value = json.getString("result");
                    if ("true".equalsIgnoreCase(value)) {
                        ShareTokenStore.clear(ShareManager.mContext);
                        oauthToken = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
        }
    }

    private void saveNeedToken(boolean needToken) {
        SharedPreferences sharedPreferences = ShareManager.mContext.getSharedPreferences("sinaWB", ShareManager.mContext.MODE_PRIVATE);
        // commit() writes synchronously before returning.
        sharedPreferences.edit().putBoolean("isNeedToken", needToken).commit();
    }

    private boolean isNeedToken() {
        return ShareManager.mContext.getSharedPreferences("sinaWB", ShareManager.mContext.MODE_PRIVATE).getBoolean("isNeedToken", false);
    }

    /**
     * Shows the result the way UiShareCallback does, on the current shared context.
     */
    public static void showToast(int code, String message) {
        if (ShareManager.mContext instanceof Activity) {
            ((Activity) ShareManager.mContext).runOnUiThread(new ToastRunnable(null, code, message));
        }
    }

    /**
     * The host activity must call this for an SSO login to complete; after any share call it does
     * nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

    }
}
