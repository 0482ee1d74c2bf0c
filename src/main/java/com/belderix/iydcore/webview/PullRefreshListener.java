package com.belderix.iydcore.webview;

import com.belderix.iydtools.pull.PullToRefreshBase;

/**
 * On pull-to-refresh reloads the underlying web view, if there is one.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final PullToRefreshWebView refreshWebView;

    PullRefreshListener(PullToRefreshWebView refreshWebView) {
        this.refreshWebView = refreshWebView;
    }

    @Override
    public void onRefresh() {
        if (refreshWebView.webView != null) {
            refreshWebView.webView.reload();
        }
    }
}
