/*
 * Bridges a file download started from page script back into the page. Each FileDownloadCallback
 * event stores what it needs on this object and posts a small Runnable to the web view, which then
 * calls the page's named JavaScript function. Progress numbers are kept in the downloaded and
 * total fields so the progress notifier, which runs later on the view's thread, reads the values
 * current at that moment. On success it also reports the download through JFQTask and shows a
 * notification whose intent opens the saved file as an Android package.
 */
package com.belderix.iydcore.webview;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.belderix.iydcore.jfq.JFQData;
import com.belderix.iydcore.jfq.JFQTask;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.FileDownloadCallback;

import java.io.File;

import okhttp3.Headers;

class ApkDownloadCallback extends FileDownloadCallback {

	final CustomJsCallHandler owner;
	final String failFunc;
	final String downloadId;
	final String progressFunc;
	/**
	 * Last values from onProgress, read by DownloadProgressNotifier when its posted run executes,
	 * so it may see a later update than the one that posted it.
	 */
	long downloaded;
	long total;
	final IydWebView webView;
	final JFQData jfqData;
	final IydBaseActivity activity;
	final IydBaseApplication application;

	ApkDownloadCallback(CustomJsCallHandler handler, String filePath, boolean resumable, String extra, IydWebView webview, String fail, String download, String progress, JFQData data, IydBaseActivity activity, IydBaseApplication application) {
		super(filePath, resumable, extra);
		this.owner = handler;
		this.webView = webview;
		this.failFunc = fail;
		this.downloadId = download;
		this.progressFunc = progress;
		this.jfqData = data;
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onFailure(int statusCode, String reasonPhrase, Throwable throwable) {
		Log.e("download", "onFailure :失败" + statusCode);
		this.webView.post(new DownloadFailureNotifier(this));
	}

	public void onProgress(long downloaded, long total) {
		super.onProgress(downloaded, total);
		this.downloaded = downloaded;
		this.total = total;
		this.webView.post(new DownloadProgressNotifier(this));
	}

	@Override
	public void onSuccess(int statusCode, Headers response, File file) {
		// The page gets its final 100,100 progress call from here rather than from onProgress.
		this.webView.post(new DownloadSuccessNotifier(this));
		Log.e("download", "onSuccess:File :" + file.getPath());
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		new JFQTask(this.jfqData, this.activity).reportDownload(application);
		// The notification id is the hash of jfqData.appId, and 100 is passed as the progress
		// value.
		application.getSettingsManager().showNotification(this.jfqData.appId.hashCode(), this.jfqData.name, 100, intent);
	}
}
