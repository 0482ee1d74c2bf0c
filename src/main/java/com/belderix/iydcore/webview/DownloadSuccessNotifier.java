/*
 * Calls the page's progress function with a fixed 100,100 pair after a successful download, so the
 * page sees completion.
 */
package com.belderix.iydcore.webview;

import org.json.JSONObject;

class DownloadSuccessNotifier implements Runnable {

	final ApkDownloadCallback task;

	DownloadSuccessNotifier(ApkDownloadCallback callback) {
		this.task = callback;
	}

	public void run() {
		this.task.webView.loadUrl("javascript:" + this.task.progressFunc + "(" + JSONObject.quote(this.task.downloadId) + ",100,100)");
	}
}
