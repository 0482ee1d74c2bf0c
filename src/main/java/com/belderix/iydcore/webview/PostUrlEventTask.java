/*
 * Runnable that posts a SendCurrentUrlEventTask onto the WebView's queue, putting off the URL
 * report to a later turn of that queue.
 */
package com.belderix.iydcore.webview;

class PostUrlEventTask implements Runnable {
    final CustomJsCallHandler helper;
    final IydWebView webView;

    PostUrlEventTask(CustomJsCallHandler helper, IydWebView webView) {
        this.helper = helper;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.post(new SendCurrentUrlEventTask(this));
    }
}
