/*
 * Calls the named page function with the string "true" as its single argument. The name is
 * inserted as is, so it must be a valid JavaScript expression.
 */
package com.belderix.iydcore.webview;

class JsCallbackTrue implements Runnable {

	final CustomJsCallHandler owner;
	final IydWebView webView;
	final String callbackName;

	JsCallbackTrue(CustomJsCallHandler handler, IydWebView webview, String callback) {
		this.owner = handler;
		this.webView = webview;
		this.callbackName = callback;
	}

	public void run() {
		this.webView.loadUrl("javascript:" + this.callbackName +"(\"true\")");
	}
}
