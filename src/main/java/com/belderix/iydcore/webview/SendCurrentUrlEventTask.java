/*
 * Runnable, posted by PostUrlEventTask, that wraps the WebView's current URL as {"url":...}. It
 * posts that as a ChangeUserLogoEvent on the WebView's event bus, and JSON errors are printed and
 * dropped.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.d.ChangeUserLogoEvent;

import org.json.JSONObject;

class SendCurrentUrlEventTask implements Runnable {
    final PostUrlEventTask outer;

    SendCurrentUrlEventTask(PostUrlEventTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            JSONObject json = new JSONObject();
            json.put("url", outer.webView.getUrl());
            ChangeUserLogoEvent event = new ChangeUserLogoEvent(outer.webView.getActivityClass(), json.toString());
            outer.webView.mEvent.post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
