/*
 * Runs the parent layout's reload and error-view actions on a given looper, so callers can queue
 * them with a delay and drop them by message number.
 */
package com.belderix.iydcore.webview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Handler of the parent layout. While the web view exists: message 0 stops
 * loading and reloads, message 1 hides the error view, message 2 shows it.
 */
class ParentLayoutHandler extends Handler {

    final IydWebViewParentLayout parent;

    ParentLayoutHandler(IydWebViewParentLayout parent, Looper looper) {
        super(looper);
        this.parent = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are ignored once the web view field is null, so queued work is harmless after
        // the view is gone.
        if (parent.webView != null) {
            switch (msg.what) {
                case 0:
                    // Stopping first ends any load still in progress before the page is reloaded.
                    parent.webView.stopLoading();
                    parent.webView.reload();
                    break;
                case 1:
                    // Sent one second after a page finishes without an error; the error view is
                    // hidden.
                    parent.errorView.setVisibility(View.GONE);
                    break;
                case 2:
                    // Sent one second after a page finishes when headerHidden is set; the error
                    // view is shown.
                    parent.errorView.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        }
    }
}
