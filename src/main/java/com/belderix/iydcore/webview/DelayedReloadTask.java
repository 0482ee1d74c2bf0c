/*
 * Runnable that clears the back history of the activity's fragment WebView. It skips the call when
 * the fragment or its WebView is null and prints any exception.
 */
package com.belderix.iydcore.webview;

class DelayedReloadTask implements Runnable {
    final CustomWebviewActivity activity;

    DelayedReloadTask(CustomWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.webViewFragment != null && activity.webViewFragment.webView != null) {
                activity.webViewFragment.webView.clearHistory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
