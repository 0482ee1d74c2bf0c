/*
 * Task posted from the JavaScript bridge that builds a chapter-exit check event from the web
 * view's state and a book id, then posts it on the web view's event bus.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.d.WebviewCheckChapterExitEvent;

import org.json.JSONObject;

/**
 * Reads the {@code bookid} param, builds a
 * {@link WebviewCheckChapterExitEvent} from the web view's activity class,
 * its current URL and {@link #title}, and posts it on the web view's event
 * bus.
 */
class BookEventRunnable implements Runnable {

    final CustomJsCallHandler jsApi;
    final JSONObject params;
    final IydWebView webView;
    final String title;

    BookEventRunnable(CustomJsCallHandler jsApi, JSONObject params, IydWebView webView, String title) {
        this.jsApi = jsApi;
        this.params = params;
        this.webView = webView;
        this.title = title;
    }

    @Override
    public void run() {
        try {
            // optString yields an empty string when the key is absent, so a missing book id still
            // produces an event.
            String bookId = params.optString("bookid");
            WebviewCheckChapterExitEvent checkChapterExitEvent = new WebviewCheckChapterExitEvent(webView.getActivityClass(),
                    webView.getUrl(), bookId, title, null);
            webView.mEvent.post(checkChapterExitEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
