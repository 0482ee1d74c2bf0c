/*
 * Rebuilds a URL with fresh common query params. It keeps everything before the user parameter and
 * drops everything from it on, then loads the result in the fragment's web view.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydtools.utils.RequestParamBuilder;

/**
 * Cuts the URL at its {@code "?user="} or {@code "&user="} parameter,
 * appends freshly built common query params and reloads the result in the
 * fragment's web view. URLs without a user parameter are left alone.
 */
class UrlParamReloadRunnable implements Runnable {

    final IydWebViewFragment fragment;
    final String url;

    UrlParamReloadRunnable(IydWebViewFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // "?user=" is checked first. For "a/b?user=5&x=1" the cut leaves "a/b", which has no
            // "?", so fresh params are added after "?".
            if (url.contains("?user=")) {
                String newUrl = url.substring(0, url.indexOf("?user="));
                if (newUrl.contains("?")) {
                    newUrl = newUrl + "&" + RequestParamBuilder.buildQueryString(fragment.activity, "");
                } else {
                    newUrl = newUrl + "?" + RequestParamBuilder.buildQueryString(fragment.activity, "");
                }
                fragment.webView.loadUrl(newUrl);
            } else if (url.contains("&user=")) {
                String newUrl = url.substring(0, url.indexOf("&user="));
                if (newUrl.contains("?")) {
                    newUrl = newUrl + "&" + RequestParamBuilder.buildQueryString(fragment.activity, "");
                } else {
                    newUrl = newUrl + "?" + RequestParamBuilder.buildQueryString(fragment.activity, "");
                }
                fragment.webView.loadUrl(newUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
