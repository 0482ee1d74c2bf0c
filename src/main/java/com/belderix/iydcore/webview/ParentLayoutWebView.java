/*
 * Web view that keeps the parent layout's header flag and title in step with navigation. Every new
 * load or reload clears the error marker that onPageFinished reads.
 */
package com.belderix.iydcore.webview;

import android.content.Context;

/**
 * The {@link IydWebView} owned by the parent layout. Loading and reloading
 * reset {@code parent.headerHidden}; going back clears the title text.
 */
class ParentLayoutWebView extends IydWebView {

    final IydWebViewParentLayout parent;

    ParentLayoutWebView(IydWebViewParentLayout parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void loadUrl(String url) {
        // Cleared before loading, so that a page finishing without a new error queues the hide
        // message instead of show.
        parent.headerHidden = false;
        super.loadUrl(url);
    }

    @Override
    public void reload() {
        // Reload also counts as a fresh attempt and clears the error marker.
        parent.headerHidden = false;
        super.reload();
    }

    @Override
    public void goBack() {
        if (parent.titleView != null) {
            // Blanked before going back, so a title from the previous page does not linger until
            // the next one arrives.
            parent.titleView.setText("");
        }
        super.goBack();
    }
}
