/*
 * Passes the latest byte counts from ApkDownloadCallback to the page's progress function as (id,
 * downloaded, total), then logs the percentage.
 */
package com.belderix.iydcore.webview;

import android.util.Log;

import org.json.JSONObject;

class DownloadProgressNotifier implements Runnable {

	final ApkDownloadCallback task;

	DownloadProgressNotifier(ApkDownloadCallback callback) {
		this.task = callback;
	}

	public void run() {
		this.task.webView.loadUrl("javascript:" + this.task.progressFunc + "(" + JSONObject.quote(this.task.downloadId) + "," + this.task.downloaded + "," + this.task.total + ")");
		// Integer percentage: for example, 512 of 2048 bytes gives 100*512/2048 = 25.
		Log.e("download", "Progress (进度,因为不是实时的，所以100%的要在onSuccess方法里写):" + (100L * this.task.downloaded / this.task.total));
	}
}
