/*
 * Connects the pull gesture to a reload of the wrapped web view.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

/**
 * On pull-to-refresh reloads the underlying web view, if there is one.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<View> {

    final PullToRefreshWebView refreshWebView;

    PullRefreshListener(PullToRefreshWebView refreshWebView) {
        this.refreshWebView = refreshWebView;
    }

    @Override
    public void onRefresh(PullToRefreshBase<View> refreshView) {
        // With no web view attached, the pull is ignored and nothing reloads.
        if (refreshWebView.webView != null) {
            refreshWebView.webView.reload();
        }
    }
}
