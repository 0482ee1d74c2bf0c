// Stand-in for the Weibo SDK's SsoHandler (not served by any registry): the Weibo client is never installed here,
// so every sign-in comes back as cancelled by the user.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private final Activity activity;
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Nothing was started by authorize, so no result is waiting here.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
