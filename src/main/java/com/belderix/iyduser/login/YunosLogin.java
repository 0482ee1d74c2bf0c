/*
 * Runs single sign-on authorization through the YunOS account SDK. login sets appId and action,
 * then starts authorizeSso if the device supports it. The outcome reaches YunosAuthListener, which
 * fills loginInfo and reports to callback. onActivityResult passes activity results to the
 * client's authorizeCallBack once a client exists, and buildParams sends only the action and the
 * auth code.
 */
package com.belderix.iyduser.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belderix.iydtools.ToastUtil;
import com.yunos.sdk.account.SsoClient;

import java.util.HashMap;
import java.util.Map;

public class YunosLogin implements LoginHandler {

    private SsoClient ssoClient = null;
    private boolean ssoSupported = false;

    LoginCallback callback;
    LoginResult loginInfo = new LoginResult();
    private Activity activity;

    private String appKey = "YOUR_YUNOS_APP_KEY";
    private com.yunos.sdk.account.a_2 listener = new YunosAuthListener(this);


    public YunosLogin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login() {
        ssoSupported = SsoClient.isSsoSupport(activity);

        loginInfo.appId = appKey;
        loginInfo.action = "yunos.action";
        if (ssoSupported) {
            ssoClient = new SsoClient(activity, appKey, null);
            // authorizeSso gets the listener and 10. A false return is reported at once with the
            // same description, toast and callback as a device without SSO support.
            boolean callOK = ssoClient.authorizeSso(listener, 10);
            if (!callOK) {
                loginInfo.success = false;
                loginInfo.description = "您的系统不支持YunOS授权！";
                ToastUtil.showShortToast((Application) activity.getApplicationContext(), loginInfo.description);
                if (callback != null)
                    callback.onLoginResult(loginInfo);
            }
        } else {
            loginInfo.success = false;
            loginInfo.description = "您的系统不支持YunOS授权！";
            ToastUtil.showShortToast((Application) activity.getApplicationContext(), loginInfo.description);
            if (callback != null)
                callback.onLoginResult(loginInfo);
        }
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ssoClient is created only when login started SSO, so results are dropped before that and
        // whenever data is null.
        if (ssoClient != null && data != null) {
            ssoClient.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public Map<String, String> buildParams(LoginResult loginInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("type", loginInfo.action);
        params.put("auth_code", loginInfo.authCode);

        return params;
    }
}
