/*
 * Chrome client of the parent layout. It copies page titles into the title view while both title
 * flags are set, and drives the progress bar forward. ParentLayoutWebViewClient seeds the bar at
 * page start and hides it at finish.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * Web chrome client of the parent layout: shows the received page title
 * when the title comes from the web page, and advances the progress bar
 * while loading (below 100 and only forward).
 */
class ParentLayoutChromeClient extends BaseWebChromeClient {

    final IydWebViewParentLayout parent;

    ParentLayoutChromeClient(IydWebViewParentLayout parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Both flags must hold: titleFromWeb allows web titles at all, and pendingTitleFromWeb is
        // the per-page state set when a page finishes.
        if (parent.titleFromWeb && parent.pendingTitleFromWeb) {
            if (parent.titleView != null && !TextUtils.isEmpty(title)) {
                parent.titleView.setText(title);
            }
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress only moves forward and never reaches 100 here. With the bar at 40, a report of
        // 30 is ignored; 100 is ignored too, because onPageFinished hides and resets the bar.
        if (newProgress < 100 && newProgress > parent.progressBar.getProgress()) {
            parent.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
