/*
 * Copies book fields from the page's JSON into a CollectBookEvent and posts it through the web
 * view's mEvent. Every field uses opt getters, so missing keys give empty strings or 0 instead of
 * failing.
 */
package com.belderix.iydcore.webview;

import android.text.TextUtils;

import com.belderix.iydcore.event.d.CollectBookEvent;

import org.json.JSONObject;

class BookStatusPoster implements Runnable {

	final CustomJsCallHandler owner;
	final JSONObject params;
	final IydWebView webView;

	BookStatusPoster(CustomJsCallHandler owner, JSONObject object, IydWebView webview) {
		this.owner = owner;
		this.params = object;
		this.webView = webview;
	}

	public void run() {
		CollectBookEvent collectevent = new CollectBookEvent();
		String bid = this.params.optString("book_id");
		// Prefers book_id and falls back to bookId only when book_id is absent or empty.
		collectevent.setBookId(TextUtils.isEmpty(bid) ? this.params.optString("bookId") : bid);
		collectevent.setCover(this.params.optString("jidiBookId"));
		collectevent.source  = this.params.optString("source");
		collectevent.origin = this.params.optString("resource_type");
		collectevent.type = this.params.optInt("is_finish");
		this.webView.mEvent.post(collectevent);
	}
}
