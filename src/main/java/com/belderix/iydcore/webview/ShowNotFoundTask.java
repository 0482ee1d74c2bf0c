/*
 * Runnable that sends "notfound" to the named page callback via callReturn, passing false as the
 * last argument.
 */
package com.belderix.iydcore.webview;

class ShowNotFoundTask implements Runnable {
    final CustomJsCallHandler helper;
    final IydWebView webView;
    final String callbackName;

    ShowNotFoundTask(CustomJsCallHandler helper, IydWebView webView, String callbackName) {
        this.helper = helper;
        this.webView = webView;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        webView.callReturn(callbackName, "notfound", false);
    }
}
