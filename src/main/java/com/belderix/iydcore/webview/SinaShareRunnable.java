/*
 * Posts a TYPE_SINA SinaShareEvent for the web view's activity class. Its data is JSON holding the
 * current URL and the page's jsFunction value under the key jsFunc.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.share.SinaShareEvent;

import org.json.JSONObject;

class SinaShareRunnable implements Runnable {

	final CustomJsCallHandler owner;
	final JSONObject params;
	final IydWebView webView;

	SinaShareRunnable(CustomJsCallHandler owner, JSONObject object, IydWebView webview) {
		this.owner = owner;
		this.params = object;
		this.webView = webview;
	}

	public void run() {
		try {
			// A missing jsFunction makes getString throw, so the catch logs the trace and no share
			// event is sent.
			String jsfc = this.params.getString("jsFunction");
			String url = this.webView.getUrl();
			JSONObject object = new JSONObject();
			object.put("url", url);
			object.put("jsFunc", jsfc);
			SinaShareEvent sinastr = new SinaShareEvent(this.webView.getActivityClass());
			sinastr.setType("TYPE_SINA");
			sinastr.setData(object.toString());
			this.webView.mEvent.post(sinastr);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
