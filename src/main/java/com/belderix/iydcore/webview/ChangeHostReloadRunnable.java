/*
 * Points the fragment's web view at a new host URL and flags that a host change is in progress.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydtools.utils.IydLog;

/**
 * Logs the new host URL, clears {@code fragment.loadError}, sets
 * {@code fragment.changeHostPending} and loads the URL.
 */
class ChangeHostReloadRunnable implements Runnable {

    final IydWebViewFragment fragment;
    final String url;

    ChangeHostReloadRunnable(IydWebViewFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        IydLog.i("GKF", "ReloadChangeHostWeb url:" + url);
        // Clears the pending error-reload flag so the switch to the new host is not treated as an
        // error retry.
        fragment.pendingErrorReload = false;
        // Set before loadUrl so fragment code reacting to this load can already see the flag.
        fragment.changeHostPending = true;
        fragment.webView.loadUrl(url);
    }
}
