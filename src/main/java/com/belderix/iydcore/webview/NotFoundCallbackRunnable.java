package com.belderix.iydcore.webview;

/**
 * Runnable that answers the pending script call with id callbackId with the plain string notfound,
 * passed through IydWebView.callReturn as an escaped string argument.
 */
class NotFoundCallbackRunnable implements Runnable {
    final CustomJsCallHandler owner;
    final IydWebView webView;
    final String callbackId;

    NotFoundCallbackRunnable(CustomJsCallHandler owner, IydWebView webView, String callbackId) {
        this.owner = owner;
        this.webView = webView;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        webView.callReturn(callbackId, "notfound", false);
    }
}
