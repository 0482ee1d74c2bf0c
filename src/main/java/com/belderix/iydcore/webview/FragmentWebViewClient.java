/*
 * Keeps the fragment's pendingErrorReload flag in step with each load: onPageStarted clears it,
 * onReceivedError sets it, and onPageFinished reads it to choose between handler messages 1 and 2.
 * The flags pendingErrorReload and changeHostPending, the progress bar and mHandler are shared
 * with the fragment and its chrome client.
 */
package com.belderix.iydcore.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

/**
 * Web view client of {@link IydWebViewFragment}.
 *
 * On page start it clears the error mark, shows and seeds the progress bar and tells the
 * fragment's callback about the url. On page finish it asks the fragment's handler to hide ({@code 1}) or show ({@code 2}) the
 * error view and to hide the progress bar ({@code 3}), drops the history of the old host after a
 * host change, and tells the fragment's finish listener. An error marks the page for a reload.
 */
class FragmentWebViewClient extends IydWebViewClient {

    final IydWebViewFragment fragment;

    FragmentWebViewClient(IydWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each load starts clean; an error while loading marks it again.
        fragment.pendingErrorReload = false;
        if (fragment.progressBar != null && fragment.progressBar.getVisibility() == View.GONE) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            // Starting at 5 shows some progress before the first report arrives; the chrome client
            // only moves the bar forward from here.
            fragment.progressBar.setProgress(5);
        }
        fragment.notifyLoadUrl(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A queued message of the opposite kind is removed first, so a late hide cannot undo the
        // show queued for an error, and the other way round.
        if (fragment.pendingErrorReload) {
            if (fragment.mHandler.hasMessages(1)) {
                fragment.mHandler.removeMessages(1);
            }
            fragment.mHandler.sendEmptyMessage(2);
        } else {
            if (fragment.mHandler.hasMessages(2)) {
                fragment.mHandler.removeMessages(2);
            }
            fragment.mHandler.sendEmptyMessage(1);
        }
        // The progress bar is hidden after every finished load, error or not.
        fragment.mHandler.sendEmptyMessage(3);

        if (fragment.changeHostPending) {
            // The flag is cleared before clearHistory, so the history is dropped only once per
            // host change even if clearing throws.
            fragment.changeHostPending = false;
            try {
                view.clearHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fragment.listener != null) {
            fragment.listener.onFinish();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The flag lasts until the next onPageStarted, so the onPageFinished of this load sends 2
        // rather than 1.
        fragment.pendingErrorReload = true;
        // A queued hide of the error view is dropped so it cannot run after this show.
        if (fragment.mHandler.hasMessages(1)) {
            fragment.mHandler.removeMessages(1);
        }
        fragment.mHandler.sendEmptyMessage(2);
    }
}
