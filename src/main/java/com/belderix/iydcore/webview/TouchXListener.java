/*
 * Stores the latest touch X coordinate on the pull-to-refresh view for its other code to read.
 */
package com.belderix.iydcore.webview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Records the finger's X position on each touch without consuming the
 * event.
 */
class TouchXListener implements View.OnTouchListener {

    final PullToRefreshWebView refreshWebView;

    TouchXListener(PullToRefreshWebView refreshWebView) {
        this.refreshWebView = refreshWebView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        refreshWebView.touchX = event.getX();
        // Returning false lets the web view and the pull logic still handle the touch.
        return false;
    }
}
