/*
 * Task posted from the JavaScript bridge that asks for a book's collection status, handing the
 * page's callback name along so a later reply can reach the page.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.bookcity.CollectBookStatusEvent;

import org.json.JSONObject;

/**
 * Builds a {@link CollectBookStatusEvent} from the web view's current URL and the
 * {@code book_id} and {@code jsfunc} params, and posts it on the web view's
 * event bus.
 */
class BookUrlEventRunnable implements Runnable {

    final CustomJsCallHandler jsApi;
    final IydWebView webView;
    final JSONObject params;

    BookUrlEventRunnable(CustomJsCallHandler jsApi, IydWebView webView, JSONObject params) {
        this.jsApi = jsApi;
        this.webView = webView;
        this.params = params;
    }

    @Override
    public void run() {
        // Catches Throwable, not just Exception, so even errors raised while posting are printed
        // and swallowed.
        try {
            CollectBookStatusEvent event = new CollectBookStatusEvent();
            event.setUrl(webView.getUrl());
            // Absent keys become empty strings through optString rather than null.
            event.setBookId(params.optString("book_id"));
            event.setCallback(params.optString("jsfunc"));
            webView.mEvent.post(event);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
