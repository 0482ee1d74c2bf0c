/*
 * Runnable that answers a page's login query by calling its JavaScript callback with the string
 * "true" or "false". The answer comes from the IS_LOGIN_USER preference, which defaults to false.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

class LoginStateCallbackTask implements Runnable {
    final CustomJsCallHandler helper;
    final String jsCallback;
    final IydWebView webView;

    LoginStateCallbackTask(CustomJsCallHandler helper, String jsCallback, IydWebView webView) {
        this.helper = helper;
        this.jsCallback = jsCallback;
        this.webView = webView;
    }

    @Override
    public void run() {
        // A missing or empty callback name means nothing is sent.
        if (!TextUtils.isEmpty(jsCallback)) {
            if (Prefs.getBoolean(SPKey.IS_LOGIN_USER, false)) {
                webView.loadUrl("javascript:" + jsCallback + "(\"true\")");
            } else {
                webView.loadUrl("javascript:" + jsCallback + "(\"false\")");
            }
        }
    }
}
