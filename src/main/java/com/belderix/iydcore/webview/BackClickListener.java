/*
 * Handles the back button of the web view fragment. It prefers stepping back through the web
 * view's own history, falls back to finishing the host activity, and lets a CustomWebviewActivity
 * host switch history navigation off.
 */
package com.belderix.iydcore.webview;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The "back" button: tracks the click, finishes the host if
 * {@code fragment.isSearch}, then either navigates the web view back
 * (honouring {@code CustomWebviewActivity.isGoBackEnabled()}) or finishes
 * the host activity.
 */
class BackClickListener implements View.OnClickListener {

    final IydWebViewFragment fragment;

    BackClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackClick(fragment.tagName + fragment.backKey, fragment.tagName);
        // Finishing here does not return, so the history check below still runs after finish has
        // been requested.
        if (fragment.isSearch) {
            fragment.getActivity().finish();
        }
        // Hosts that are not a CustomWebviewActivity always allow going back through web history.
        boolean able = true;
        if (fragment.activity instanceof CustomWebviewActivity) {
            CustomWebviewActivity customWebviewActivity = (CustomWebviewActivity) fragment.activity;
            able = customWebviewActivity.isGoBackEnabled();
        }
        // The activity is finished when going back is disabled or the web view has no history
        // entry left.
        if (able && fragment.webView.canGoBack()) {
            fragment.webView.goBack();
        } else {
            fragment.getActivity().finish();
            if (fragment.activity instanceof CustomWebviewActivity) {
                CustomWebviewActivity customWebviewActivity = (CustomWebviewActivity) fragment.activity;
                customWebviewActivity.noop();
            }
        }
    }
}
