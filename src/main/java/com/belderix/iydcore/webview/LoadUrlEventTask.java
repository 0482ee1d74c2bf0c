/*
 * Runnable that turns a page's load request into a LoadUrlEvent on the WebView's event bus. The
 * event carries the target URL, the WebView's current URL, any POST body and the parent URL; the
 * page is not loaded here.
 */
package com.belderix.iydcore.webview;

import android.util.Log;

import com.belderix.iydcore.event.web.LoadUrlEvent;

import org.json.JSONObject;

class LoadUrlEventTask implements Runnable {
    final CustomJsCallHandler helper;
    final JSONObject args;
    final JSONObject extras;
    final IydWebView webView;
    final String parentUrl;

    LoadUrlEventTask(CustomJsCallHandler helper, JSONObject args, JSONObject extras, IydWebView webView, String parentUrl) {
        this.helper = helper;
        this.args = args;
        this.extras = extras;
        this.webView = webView;
        this.parentUrl = parentUrl;
    }

    @Override
    public void run() {
        String url = args.optString("url");
        // Unlike HrefLoadTask, this adds no ref or common parameters; it only replaces
        // placeholders from extras.
        if (extras != null) {
            url = this.helper.replaceParams(extras, url);
        }
        String postData;
        Log.i("WebDbg9", "url6=" + url);
        postData = args.optString("postData");
        LoadUrlEvent event = new LoadUrlEvent(webView.getActivityClass(), url, webView.getUrl(), postData, parentUrl);
        this.webView.mEvent.post(event);
    }
}
