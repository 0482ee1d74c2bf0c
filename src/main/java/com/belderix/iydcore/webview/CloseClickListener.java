/*
 * Finishes the activity that owns the parent layout's web view when the close button is pressed.
 */
package com.belderix.iydcore.webview;

import android.app.Activity;
import android.view.View;

/**
 * Close button of the parent layout: finishes the activity that hosts the
 * layout's web view.
 */
class CloseClickListener implements View.OnClickListener {

    final IydWebViewParentLayout parent;

    CloseClickListener(IydWebViewParentLayout parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Requires the web view to have been built with an Activity context; any other context
        // makes this cast throw.
        Activity activity = (Activity) parent.webView.getContext();
        activity.finish();
    }
}
