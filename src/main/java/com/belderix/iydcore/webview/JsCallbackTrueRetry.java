/*
 * Loads a javascript: URL that calls callbackName with the string argument "true", the same as
 * JsCallbackTrue. The name is not escaped.
 */
package com.belderix.iydcore.webview;

class JsCallbackTrueRetry implements Runnable {

	final CustomJsCallHandler owner;
	final IydWebView webView;
	final String callbackName;

	JsCallbackTrueRetry(CustomJsCallHandler handler, IydWebView webview, String callback) {
		this.owner = handler;
		this.webView = webview;
		this.callbackName = callback;
	}

	public void run() {
		this.webView.loadUrl("javascript:" + this.callbackName +"(\"true\")");
	}
}
