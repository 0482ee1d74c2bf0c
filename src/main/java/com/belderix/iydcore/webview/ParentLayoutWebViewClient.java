/*
 * Drives the parent layout's chrome from page lifecycle callbacks. onReceivedError sets
 * headerHidden, loadUrl and reload in ParentLayoutWebView clear it, and onPageFinished reads it to
 * pick a delayed message for ParentLayoutHandler. Per-URL success from parent.loadedUrls decides
 * both the recorded title state and the web view's top margin.
 */
package com.belderix.iydcore.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belderix.iydtools.net.ApiUrls;

/**
 * Web view client of the parent layout.
 *
 * On page start it shows and seeds the progress bar. On page finish it
 * records the title state for the current URL and sets the web view
 * margins (trusted URLs and pages without a title bar get none, others
 * leave 48dp for the header), updates the header and title, schedules the
 * error-view message on the handler ({@code 1} hide, {@code 2} show),
 * notifies {@code parent.pageFinishListener} and hides the progress bar.
 * On an error it marks {@code parent.headerHidden} and shows the error view.
 */
class ParentLayoutWebViewClient extends IydWebViewClient {

    final IydWebViewParentLayout parent;

    ParentLayoutWebViewClient(IydWebViewParentLayout parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Seeding only when the bar is hidden keeps repeated starts, such as redirects, from
        // pulling progress back to 5.
        if (parent.progressBar.getVisibility() == View.GONE) {
            parent.progressBar.setVisibility(View.VISIBLE);
            parent.progressBar.setProgress(5);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The URL comes from parent.getUrl(), not the url argument, while the trusted check below
        // uses the argument.
        Boolean loadSucc = parent.loadedUrls.get(parent.getUrl());
        // A URL missing from the map counts as loaded successfully, the same as true.
        if (loadSucc == null || loadSucc) {
            // Recorded as showing a title bar; this call presumably sets pendingTitleFromWeb,
            // which is read below.
            parent.recordTitleState(parent.getUrl(), true);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Trusted pages draw under the header, so they get no top margin.
            if (ApiUrls.isTrustedUrl(url)) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                // Other pages are pushed down by 48 dp so the header stays visible; at density 2.0
                // that is 96 px.
                layoutParams.setMargins(0, DensityUtils.dpToPx(parent.webView.getContext(), 48), 0, 0);
            }
            parent.webView.setLayoutParams(layoutParams);
        } else {
            // Failed URLs record no title bar and fill the whole layout with no margin.
            parent.recordTitleState(parent.getUrl(), false);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            parent.webView.setLayoutParams(layoutParams);
        }
        if (parent.headView != null) {
            // Header visibility follows the title state just recorded for this page.
            if (parent.pendingTitleFromWeb) {
                parent.headView.setVisibility(View.VISIBLE);
            } else {
                parent.headView.setVisibility(View.GONE);
            }
        }
        // Sets the title again at finish because onReceivedTitle may have run before
        // pendingTitleFromWeb was updated.
        if (parent.titleFromWeb && parent.pendingTitleFromWeb && parent.titleView != null && !TextUtils.isEmpty(view.getTitle())) {
            parent.titleView.setText(view.getTitle());
        }

        // Without a recorded error, any queued hide is replaced by one a second from now, so only
        // the latest finish counts.
        if (!parent.headerHidden) {
            if (parent.handler.hasMessages(1)) {
                parent.handler.removeMessages(1);
            }
            parent.handler.sendEmptyMessageDelayed(1, 1000);
        } else {
            // After an error, a queued hide is cancelled before show is sent, so a hide cannot
            // arrive after the show.
            if (parent.handler.hasMessages(1)) {
                parent.handler.removeMessages(1);
            }
            parent.handler.sendEmptyMessageDelayed(2, 1000);
        }

        if (parent.mWebviewPageFinish != null) {
            parent.mWebviewPageFinish.onPageFinished();
        }
        // Set before the progress bar is hidden, after the page-finish callback has already run.
        parent.pageFinished = true;

        // Runs only while the bar is visible, so the second finish of a page does not touch the
        // loading view again.
        if (parent.progressBar.getVisibility() == View.VISIBLE) {
            parent.progressBar.setVisibility(View.GONE);
            parent.progressBar.setProgress(0);
            // The layout's own loading view is turned off along with the bar.
            parent.setShowLoadingView(false);
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Marks the error so the next onPageFinished schedules show rather than hide.
        parent.headerHidden = true;
        // A hide queued by an earlier finish is cancelled so it cannot cover this error.
        if (parent.handler.hasMessages(1)) {
            parent.handler.removeMessages(1);
        }
        // Shown at once, not through the handler, so the error is visible before the page reports
        // finished.
        parent.errorView.setVisibility(View.VISIBLE);
    }
}
