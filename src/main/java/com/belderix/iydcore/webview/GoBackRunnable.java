/*
 * Runnable that moves the given IydWebView one step back in its history, and does nothing when the
 * view is null or has no back history.
 */
package com.belderix.iydcore.webview;

class GoBackRunnable implements Runnable {
    final CustomJsCallHandler owner;
    final IydWebView webView;

    GoBackRunnable(CustomJsCallHandler owner, IydWebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        if (webView != null && webView.canGoBack())
            webView.goBack();
    }
}
