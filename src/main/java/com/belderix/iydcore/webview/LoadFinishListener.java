/*
 * Load-finish callback for the parent layout's web view that deliberately does nothing.
 */
package com.belderix.iydcore.webview;

/**
 * Empty load-finish listener of the parent layout's web view.
 */
class LoadFinishListener implements IydWebView.OnLoadFinishListener {

    final IydWebViewParentLayout parent;

    LoadFinishListener(IydWebViewParentLayout parent) {
        this.parent = parent;
    }

    @Override
    public void onLoadFinished() {
        // NO-OP
    }
}
