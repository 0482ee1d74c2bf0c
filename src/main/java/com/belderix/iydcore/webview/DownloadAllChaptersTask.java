/*
 * Builds one JSON payload from a copy of the page data plus the ref, lets the handler's mergeJson
 * combine it with the extras, and posts the result as a string on the web view's event bus.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.d.DownloadAllChapterEvent;

import org.json.JSONObject;

/**
 * Posts a {@link DownloadAllChapterEvent} carrying the page's data (bookId, uiInfo) together with
 * the ref and the extra params of the page, for the download-all-chapters action.
 */
class DownloadAllChaptersTask implements Runnable {
    final CustomJsCallHandler helper;
    final JSONObject data;
    final IydWebView webView;
    final String ref;
    final JSONObject extras;

    DownloadAllChaptersTask(CustomJsCallHandler helper, JSONObject data, IydWebView webView, String ref, JSONObject extras) {
        this.helper = helper;
        this.data = data;
        this.webView = webView;
        this.ref = ref;
        this.extras = extras;
    }

    @Override
    public void run() {
        try {
            // Copying through toString leaves the caller's data object unchanged when ref is put;
            // a null data starts from an empty object.
            JSONObject json = data != null ? new JSONObject(data.toString()) : new JSONObject();
            json.put("ref", ref);
            if (extras != null) {
                // extras is passed first and the page JSON second; whatever mergeJson returns
                // replaces json entirely.
                json = helper.mergeJson(extras, json);
            }
            DownloadAllChapterEvent event = new DownloadAllChapterEvent();
            event.data = json.toString();
            webView.mEvent.post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
