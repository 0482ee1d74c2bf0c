/*
 * Writes page state back into the fields of the IydWebViewFragment it is built with, sharing them
 * with the fragment and its handler. Progress only moves the bar forward, and reaching 100 leaves
 * the hiding to the handler through message 3. Full-screen video is tracked by
 * fragment.customView, which onShowCustomView sets and the fragment's onExitFullscreen is left to
 * undo. Only one of the two upload callbacks is held at a time, and it is answered later by the
 * activity result under uploadRequestCode.
 */
package com.belderix.iydcore.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Web chrome client of {@link IydWebViewFragment}: advances the progress bar and ends the
 * pull-to-refresh once the page is loaded, keeps the received page title, shows full-screen video
 * in the fragment's video layout, and opens the system picker for file inputs (the result comes
 * back to the fragment as an activity result with its upload request code).
 */
class FragmentChromeClient extends BaseWebChromeClient {

    final IydWebViewFragment fragment;

    FragmentChromeClient(IydWebViewFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar only moves forward and stops short of 100: with the bar at 40, a report of 30 is
        // ignored and 60 sets it to 60; 100 itself is never set but runs the finish steps below.
        if (fragment.progressBar != null && newProgress < 100 && newProgress > fragment.progressBar.getProgress()) {
            fragment.progressBar.setProgress(newProgress);
        }
        if (newProgress == 100) {
            // Message 3 asks the fragment's handler to hide the progress bar, the same message the
            // web view client sends when a page finishes.
            fragment.mHandler.sendEmptyMessage(3);
            if (fragment.pullToRefreshWebView != null) {
                fragment.pullToRefreshWebView.onRefreshComplete();
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The raw title is always kept in web_title, even when it is not shown.
        fragment.web_title = title;
        // A title given by the opener stays; otherwise the page's own title is shown.
        if (fragment.titleView != null && fragment.titleView.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(fragment.title) && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
            fragment.titleView.setText(title);
        }
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused at once by telling its
        // callback that the view is hidden.
        if (fragment.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        fragment.customView = view;
        fragment.customViewCallback = callback;
        fragment.videoLayout.addView(view);
        fragment.videoLayout.setVisibility(View.VISIBLE);
        // Full screen and landscape are forced for the video; onHideCustomView sets portrait
        // afterwards, whatever the orientation was before.
        fragment.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        // With no video shown there is nothing to undo, so a stray hide call is ignored.
        if (fragment.customView == null) {
            return;
        }
        fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fragment.onExitFullscreen();
    }

    // File inputs before Android 5.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The two callback fields are exclusive: setting one clears the other, so the result
        // handling answers only the input that asked.
        fragment.uploadCallback = uploadMsg;
        fragment.uploadCallbackArray = null;
        startChooser(acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still pending from an earlier input is answered with null first, so that page
        // request is not left waiting.
        if (fragment.uploadCallbackArray != null) {
            fragment.uploadCallbackArray.onReceiveValue(null);
        }
        fragment.uploadCallbackArray = filePathCallback;
        fragment.uploadCallback = null;
        // Only the first accept type is used; no types, or null params, fall back to any type in
        // startChooser.
        String[] types = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
        startChooser(types != null && types.length > 0 ? types[0] : null);
        // Returning true tells WebView that this client will deliver the result to
        // filePathCallback.
        return true;
    }

    private void startChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        try {
            // The chooser is started from the fragment's activity, so the result comes to that
            // activity under uploadRequestCode.
            fragment.getActivity().startActivityForResult(Intent.createChooser(intent, null), fragment.uploadRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            // If no app can take the intent, whichever callback is pending is answered with null
            // and cleared, so the page's file input is not left waiting.
            if (fragment.uploadCallback != null) {
                fragment.uploadCallback.onReceiveValue(null);
                fragment.uploadCallback = null;
            }
            if (fragment.uploadCallbackArray != null) {
                fragment.uploadCallbackArray.onReceiveValue(null);
                fragment.uploadCallbackArray = null;
            }
        }
    }
}
