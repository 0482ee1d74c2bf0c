/*
 * Receives the Weibo SDK's single sign-on answer for WeiboLogin. On completion it parses the
 * returned bundle into the owner's accessToken. When that token is valid, it saves it through
 * ShareTokenStore and copies its token, refresh token, expiry and uid into loginResult, then asks
 * the owner to load the user profile. A cancel or an SDK exception reports a failed loginResult to
 * the callback instead, and an exception also shows a toast.
 */
package com.belderix.iyduser.login;

import android.os.Bundle;

import com.belderix.iydtools.share.sharemgr.ShareNotifier;
import com.belderix.iydtools.share.sharemgr.ShareStrings;
import com.belderix.iydtools.share.sharemgr.ShareTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthListener2 implements WeiboAuthListener {
    final WeiboLogin owner;

    WeiboAuthListener2(WeiboLogin owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Bundle values) {
        owner.printLog("ssoAuthorize onComplete");
        System.out.println("onComplete()");
        owner.accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (owner.accessToken != null && owner.accessToken.isSessionValid()) {
            ShareTokenStore.saveAccessToken(owner.activity, owner.accessToken);
            owner.loginResult.accessToken = owner.accessToken.getToken();
            owner.loginResult.refreshToken = owner.accessToken.getRefreshToken();
            owner.loginResult.expiresIn = owner.accessToken.getExpiresTime() + "";
            owner.loginResult.openId = owner.accessToken.getUid();
        }

        // Runs in every completion case; fetchUserInfo itself reports failure when
        // parseAccessToken returned null.
        owner.fetchUserInfo();
    }

    @Override
    public void onCancel() {
        owner.printLog("ssoAuthorize onCancel");
        owner.loginResult.success = false;
        owner.loginResult.description = "onCancel";

        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginResult);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        owner.printLog("ssoAuthorize onWeiboException");
        ShareNotifier.showToast(1, ShareStrings.getMessage(15));
        owner.loginResult.success = false;
        owner.loginResult.description = "onWeiboException";

        if (owner.callback != null) {
            owner.callback.onLoginResult(owner.loginResult);
        }
    }

}
