/*
 * Runnable that calls notifyLoadFinish on the WebView, on whichever thread the task is posted to.
 */
package com.belderix.iydcore.webview;

class RefreshViewTask implements Runnable {
    final CustomJsCallHandler helper;
    final IydWebView webView;

    RefreshViewTask(CustomJsCallHandler helper, IydWebView webView) {
        this.helper = helper;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.notifyLoadFinish();
    }
}
