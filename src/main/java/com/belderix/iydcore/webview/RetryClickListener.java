/*
 * Retry button of the parent layout's error view. It schedules message 0, which
 * ParentLayoutHandler turns into stopLoading followed by reload.
 */
package com.belderix.iydcore.webview;

import android.view.View;

/**
 * Retry button of the parent layout's error view: replaces any pending
 * reload message 0 on {@code parent.handler} with a delayed one.
 */
class RetryClickListener implements View.OnClickListener {

    final IydWebViewParentLayout parent;

    RetryClickListener(IydWebViewParentLayout parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Removing a queued message 0 first makes taps within one second collapse into a single
        // reload.
        if (parent.handler.hasMessages(0)) {
            parent.handler.removeMessages(0);
        }
        // Waits one second before reloading; any message 0 still queued from an earlier tap was
        // removed above.
        parent.handler.sendEmptyMessageDelayed(0, 1000);
    }
}
