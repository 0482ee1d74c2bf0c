package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.d.CheckCMBookEvent;
import com.belderix.iydcore.event.download.BookTarget;

import org.json.JSONObject;

/**
 * Runnable that reads book and chapter fields from a JSON payload and posts a CheckCMBookEvent for
 * the bookId, tagged with the hosting activity's class, on the web view's event bus.
 */
class PositionEventRunnable implements Runnable {
    final CustomJsCallHandler owner;
    final JSONObject json;
    final IydWebView webView;

    PositionEventRunnable(CustomJsCallHandler owner, JSONObject json, IydWebView webView) {
        this.owner = owner;
        this.json = json;
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            // optString returns an empty string instead of null for an absent key, so a payload
            // without bookId still posts an event.
            String bookId = json.optString("bookId");
            String jidiBookId = json.optString("jidiBookId");
            String jidiChapterId = json.optString("jidiChapterId");
            String chapterId = json.optString("chapterId");
            String serializationId = BookTarget.class.getName();
            String position = json.optString("position");

            CheckCMBookEvent event = new CheckCMBookEvent(bookId, webView.getActivityClass());
            webView.mEvent.post(event);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
