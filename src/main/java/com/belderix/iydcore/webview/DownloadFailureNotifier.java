/*
 * Runs on the web view's thread after a failed download. It calls the page's failure function with
 * the quoted download id, then shows a short toast using the application context.
 */
package com.belderix.iydcore.webview;

import android.app.Application;

import com.belderix.iydtools.ToastUtil;

import org.json.JSONObject;

class DownloadFailureNotifier implements Runnable {

	final ApkDownloadCallback task;

	DownloadFailureNotifier(ApkDownloadCallback callback) {
		this.task = callback;
	}

	public void run() {
		// JSONObject.quote turns the id into an escaped string literal for the call.
		this.task.webView.loadUrl("javascript:" + this.task.failFunc + "(" + JSONObject.quote(this.task.downloadId) + ")");
		ToastUtil.showShortToast((Application)this.task.webView.getContext().getApplicationContext(), "对不起，下载失败，请稍后重试！");
	}
}
