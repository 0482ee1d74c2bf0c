/*
 * Reads bookId from the page's JSON arguments and posts a CheckCMBookEvent for it, tagged with the
 * web view's activity class, through the view's mEvent.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.d.CheckCMBookEvent;

import org.json.JSONObject;

class BookIdPoster implements Runnable {

	final CustomJsCallHandler owner;
	final JSONObject params;
	final IydWebView webView;

	BookIdPoster(CustomJsCallHandler handler, JSONObject object, IydWebView webview) {
		this.owner = handler;
		this.params = object;
		this.webView = webview;
	}

	public void run() {
		try {
			// optString returns an empty string rather than throwing when bookId is absent, so the
			// event can carry an empty id.
			String bid = this.params.optString("bookId");
			String jidibid = this.params.optString("jidiBookId");
			CheckCMBookEvent bookevent = new CheckCMBookEvent(bid, this.webView.getActivityClass());
			this.webView.mEvent.post(bookevent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
