/*
 * Runnable, posted by HrefLoadTask after a delay, that clears the WebView's back history when the
 * flag is set. It prints any failure instead of throwing it.
 */
package com.belderix.iydcore.webview;

class ClearHistoryTask implements Runnable {
    final HrefLoadTask task;
    final boolean clearHistory;

    ClearHistoryTask(HrefLoadTask task, boolean clearHistory) {
        this.task = task;
        this.clearHistory = clearHistory;
    }

    @Override
    public void run() {
        try {
            if (clearHistory) {
                task.webView.clearHistory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
