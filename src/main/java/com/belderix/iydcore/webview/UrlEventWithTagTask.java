/*
 * Runnable that posts an ActivityLabelEvent on the WebView's event bus, carrying the current URL
 * as JSON. The event is labelled with the referrer given at construction, and JSON failures are
 * printed so the event is skipped.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.e.ActivityLabelEvent;

import org.json.JSONObject;

class UrlEventWithTagTask implements Runnable {
    final CustomJsCallHandler helper;
    final IydWebView webView;
    final String referrer;

    UrlEventWithTagTask(CustomJsCallHandler helper, IydWebView webView, String referrer) {
        this.helper = helper;
        this.webView = webView;
        this.referrer = referrer;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("url", webView.getUrl());
            ActivityLabelEvent labelEvent = new ActivityLabelEvent(webView.getActivityClass(), json.toString());
            // The label is assigned after construction but before post, so receivers see it set.
            labelEvent.label = referrer;
            webView.mEvent.post(labelEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
