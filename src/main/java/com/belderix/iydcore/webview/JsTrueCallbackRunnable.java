/*
 * Task that answers a JavaScript bridge call by invoking the page's named callback with a true
 * flag.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * If the params carry a non-empty {@code jsFunc}, calls that JavaScript
 * function in the web view with the argument {@code "true"}.
 */
class JsTrueCallbackRunnable implements Runnable {

    final CustomJsCallHandler jsApi;
    final JSONObject params;
    final IydWebView webView;

    JsTrueCallbackRunnable(CustomJsCallHandler jsApi, JSONObject params, IydWebView webView) {
        this.jsApi = jsApi;
        this.params = params;
        this.webView = webView;
    }

    @Override
    public void run() {
        // Lookup is case-sensitive on "jsFunc"; when it is missing or empty, nothing runs.
        String jsFunc = params.optString("jsFunc");
        if (!TextUtils.isEmpty(jsFunc)) {
            // For jsFunc "cb" this loads javascript:cb("true"); the argument is a quoted string.
            webView.loadUrl("javascript:" + jsFunc + "(\"true\")");
        }
    }
}
