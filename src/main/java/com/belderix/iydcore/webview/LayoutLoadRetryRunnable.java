/*
 * Task that refreshes the adapter of the fragment's search edit text.
 */
package com.belderix.iydcore.webview;

/**
 * Reloads the layout of the fragment's search edit text.
 */
class LayoutLoadRetryRunnable implements Runnable {

    final IydWebViewFragment fragment;

    LayoutLoadRetryRunnable(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Requires searchEditText to be set before this task runs.
        fragment.searchEditText.refreshAdapter();
    }
}
