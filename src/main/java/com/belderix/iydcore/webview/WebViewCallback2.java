/*
 * Answers web view control calls for the fragment: loadUrl and reload only log, while goBack first
 * leaves landscape full screen and otherwise restores the fragment's title.
 */
package com.belderix.iydcore.webview;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.belderix.iydtools.utils.IydLog;

class WebViewCallback2 implements WebViewController {

    final IydWebViewFragment fragment;

    WebViewCallback2(IydWebViewFragment fragment) {this.fragment = fragment;}

    @Override
    public void loadUrl(String url) {
        IydLog.i("IydWebViewFragment", "mIydWebView setmIWebview loadUrl");
    }

    @Override
    public void reload() {
        IydLog.i("IydWebViewFragment", "mIydWebView setmIWebview reload");
    }

    @Override
    public boolean goBack() {
        IydLog.i("IydWebViewFragment", "mIydWebView setmIWebview goBack");
        // From landscape the back action is consumed: orientation returns to portrait and the
        // fragment exits full screen.
        if (fragment.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            fragment.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            fragment.onExitFullscreen();
            return true;
        } else {
            // The title is restored only when it is non-empty and does not start with http, so a
            // URL is never shown as the title.
            if (fragment.titleView != null && !TextUtils.isEmpty(fragment.title) && !fragment.title.startsWith("http")) {
                IydLog.i("mIydCustomWebviewTitle", "111111111111111111 mTitle=" + fragment.title);
                fragment.titleView.setText(fragment.title);
            }
            return false;
        }
    }
}
