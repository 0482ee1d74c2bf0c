/*
 * Chrome client that ends the pull-to-refresh state when the page reports full progress.
 */
package com.belderix.iydcore.webview;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stops the pull-to-refresh animation once the page has fully loaded.
 */
class PullProgressChromeClient extends WebChromeClient {

    final PullToRefreshWebView refreshWebView;

    PullProgressChromeClient(PullToRefreshWebView refreshWebView) {
        super();
        this.refreshWebView = refreshWebView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Only exactly 100 ends the refresh; lower values leave the spinner running.
        if (newProgress == 100) {
            refreshWebView.onRefreshComplete();
        }
    }
}
