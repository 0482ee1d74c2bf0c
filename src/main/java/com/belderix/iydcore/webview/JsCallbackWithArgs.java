/*
 * Calls the named page function with the JSON array's text as its argument, so the function
 * receives a single array. For example, the array [1,"a"] with callback cb gives cb([1,"a"]).
 */
package com.belderix.iydcore.webview;

import org.json.JSONArray;

class JsCallbackWithArgs implements Runnable {

	final CustomJsCallHandler owner;
	final IydWebView webView;
	final String callbackName;
	final JSONArray args;

	JsCallbackWithArgs(CustomJsCallHandler handler, IydWebView webview, String callback, JSONArray args) {
		this.owner = handler;
		this.webView = webview;
		this.callbackName = callback;
		this.args = args;
	}

	public void run() {
		this.webView.loadUrl("javascript:" + this.callbackName + "(" + this.args + ")");
	}
}
