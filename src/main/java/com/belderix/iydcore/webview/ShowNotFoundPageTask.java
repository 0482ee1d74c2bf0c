/*
 * Runnable that reports the result "notfound" to the named page callback through callReturn, with
 * false as the third argument.
 */
package com.belderix.iydcore.webview;

class ShowNotFoundPageTask implements Runnable {
    final CustomJsCallHandler helper;
    final IydWebView webView;
    final String callbackName;

    ShowNotFoundPageTask(CustomJsCallHandler helper, IydWebView webView, String callbackName) {
        this.helper = helper;
        this.webView = webView;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        webView.callReturn(callbackName, "notfound", false);
    }
}
