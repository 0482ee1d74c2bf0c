/*
 * Task that loads a URL in the web view of the fragment that owns the OpenNewWindowReceiver.
 */
package com.belderix.iydcore.webview;

/**
 * Loads {@code url} into the web view of the receiver's fragment.
 */
class UrlLoadRunnable implements Runnable {

    final IydWebViewFragment.OpenNewWindowReceiver owner;
    final String url;

    UrlLoadRunnable(IydWebViewFragment.OpenNewWindowReceiver owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        // Goes through the receiver's fragment field, so the receiver must still hold its fragment
        // when this runs.
        owner.fragment.webView.loadUrl(url);
    }
}
