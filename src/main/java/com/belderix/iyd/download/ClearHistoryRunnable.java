/*
 * Runnable that the parent handler posts with a delay to clear a web view's back history. Any
 * Exception thrown by the clear is caught and printed instead of propagating out of run.
 */
package com.belderix.iyd.download;

import com.belderix.iydcore.webview.IydWebViewParentLayout;

class ClearHistoryRunnable implements Runnable {
    final ToBookCityParentHandler parent;

    final IydWebViewParentLayout layout;

    ClearHistoryRunnable(ToBookCityParentHandler parent, IydWebViewParentLayout layout) {
        this.parent = parent;
        this.layout = layout;
    }

    public void run() {
        try {
            layout.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
