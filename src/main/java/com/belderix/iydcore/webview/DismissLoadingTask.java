/*
 * Runnable that hides the loading dialog of the activity hosting the WebView. The WebView's
 * context must be an IydBaseActivity, or the cast throws ClassCastException.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydtools.app.IydBaseActivity;

import org.json.JSONObject;

class DismissLoadingTask implements Runnable {
    final CustomJsCallHandler helper;
    final JSONObject params;
    final IydWebView webView;

    DismissLoadingTask(CustomJsCallHandler helper, JSONObject params, IydWebView webView) {
        this.helper = helper;
        this.params = params;
        this.webView = webView;
    }

    @Override
    public void run() {
        params.optString("msg");
        IydBaseActivity baseActivity = (IydBaseActivity) webView.getContext();
        baseActivity.dismissLoadingDialog();
    }
}
