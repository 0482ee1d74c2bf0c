/*
 * Runnable that navigates the WebView to the href in a page's arguments. A javascript: href runs
 * directly. Any other href gets the parent URL added as a ref parameter, placeholders replaced
 * from extras, and the common parameters appended before loading. A normal load then schedules
 * ClearHistoryTask one second later.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.utils.RequestParamBuilder;

import org.json.JSONObject;

class HrefLoadTask implements Runnable {
    final CustomJsCallHandler helper;
    final JSONObject args;
    final IydWebView webView;
    final String parentUrl;
    final JSONObject extras;

    HrefLoadTask(CustomJsCallHandler helper, JSONObject args, IydWebView webView, String parentUrl, JSONObject extras) {
        this.helper = helper;
        this.args = args;
        this.webView = webView;
        this.parentUrl = parentUrl;
        this.extras = extras;
    }

    @Override
    public void run() {
        String href = args.optString("href");
        boolean cleanHistory = args.optBoolean("clean_history", false);
        // A missing href gives an empty string from optString, so the task does nothing.
        if (!TextUtils.isEmpty(href)) {
            // Script hrefs skip parameter building and never schedule history clearing.
            if (href.startsWith("javascript:")) {
                webView.loadUrl(href);
            } else {
                String url;
                url = RequestParamBuilder.appendUrlParam(href, parentUrl, "ref");
                if (extras != null) {
                    url = this.helper.replaceParams(extras, url);
                }
                Log.i("WebDbg9", "href1=" + url);
                String loadUrl = WebUrlBuilder.appendCommonParams(url, webView.getContext().getApplicationContext());
                webView.loadUrl(loadUrl);

                // The 1000 ms delay lets the new load start before any clearing; clean_history
                // defaults to false, so history is kept unless the page asks.
                webView.postDelayed(new ClearHistoryTask(this, cleanHistory), 1000L);
            }
        }
    }
}
