/*
 * Receives the authorization outcome for YunosLogin and writes it into that login's shared
 * loginInfo. A token yields its auth code and success; an error or a cancel yields failure with a
 * description.
 */
package com.belderix.iyduser.login;

import com.yunos.sdk.account.AccessToken;
import com.yunos.sdk.account.AuthError;

class YunosAuthListener implements com.yunos.sdk.account.a_2 {
    final YunosLogin login;

    YunosAuthListener(YunosLogin login) {
        this.login = login;
    }

    @Override
    public void a(AccessToken token) {
        // 授权成功回调
        login.loginInfo.authCode = token.getAuthCode();
        login.loginInfo.success = true;
        login.loginInfo.description = "YunOS Authorize Success！";

        // Each branch checks for a null callback, so an outcome arriving before setCallback is
        // stored in loginInfo but not reported.
        if (login.callback != null)
            login.callback.onLoginResult(login.loginInfo);
    }

    @Override
    public void a(AuthError error) {
        // 授权失败回调
        login.loginInfo.success = false;
        login.loginInfo.description = error.toString();

        if (login.callback != null)
            login.callback.onLoginResult(login.loginInfo);
    }

    @Override
    public void onCancel() {
        // 授权取消

        login.loginInfo.success = false;
        login.loginInfo.description = "YunOs Authorize is been canceled!";

        if (login.callback != null)
            login.callback.onLoginResult(login.loginInfo);
    }
}
