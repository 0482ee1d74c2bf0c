/*
 * Turns a page request carrying bookid and option into a PdfOpenEvent aimed at the web view's
 * activity class, then posts it through mEvent.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.bookcity.PdfOpenEvent;

import org.json.JSONObject;

class BookOptionPoster implements Runnable {

	final CustomJsCallHandler owner;
	final JSONObject params;
	final IydWebView webView;

	BookOptionPoster(CustomJsCallHandler handler, JSONObject object, IydWebView webview) {
		this.owner = handler;
		this.params = object;
		this.webView = webview;
	}

	public void run() {
		try {
			// getString throws when either key is missing, and the catch below swallows it, so no
			// event is posted in that case.
			String bid = this.params.getString("bookid");
			String option = this.params.getString("option");
			JSONObject object = new JSONObject();
			object.put("url", this.webView.getUrl());
			String url = object.toString();
			PdfOpenEvent optionevent = new PdfOpenEvent();
			optionevent.targetClass = this.webView.getActivityClass();
			optionevent.bookid = bid;
			optionevent.pdfStatus = option;
			this.webView.mEvent.post(optionevent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
