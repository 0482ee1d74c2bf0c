/*
 * Holds the page arguments for an SMS code request. When run, it queues FillSmsCodeTask on the web
 * view, which reads webView and params back from this object.
 */
package com.belderix.iydcore.webview;

import org.json.JSONObject;

class PostSmsCodeRunnable implements Runnable {

	final CustomJsCallHandler owner;
	final IydWebView webView;
	final JSONObject params;

	PostSmsCodeRunnable(CustomJsCallHandler handler, IydWebView webview, JSONObject object) {
		this.owner = handler;
		this.webView = webview;
		this.params = object;
	}

	public void run() {
		this.webView.post(new FillSmsCodeTask(this));
	}
}
