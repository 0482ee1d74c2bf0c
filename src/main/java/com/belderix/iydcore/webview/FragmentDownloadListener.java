/*
 * Ignores the user agent, content disposition, MIME type and length of a download and passes only
 * its url to the fragment's openInBrowser.
 */
package com.belderix.iydcore.webview;

import android.webkit.DownloadListener;

/**
 * Downloads started by a page of {@link IydWebViewFragment} are handed to the browser.
 */
class FragmentDownloadListener implements DownloadListener {

    final IydWebViewFragment fragment;

    FragmentDownloadListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        fragment.openInBrowser(url);
    }
}
