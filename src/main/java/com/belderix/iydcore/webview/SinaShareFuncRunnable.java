/*
 * Packs the page's jsFunc name and the current URL into a JSON string and posts it as a TYPE_SINA
 * SinaShareFuncEvent for the web view's activity class.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.share.SinaShareFuncEvent;

import org.json.JSONObject;

class SinaShareFuncRunnable implements Runnable {

	final CustomJsCallHandler owner;
	final JSONObject params;
	final IydWebView webView;

	SinaShareFuncRunnable(CustomJsCallHandler owner, JSONObject object, IydWebView webview) {
		this.owner = owner;
		this.params = object;
		this.webView = webview;
	}

	public void run() {
		try {
			// The key here is jsFunc, unlike the jsFunction key read by SinaShareRunnable. A
			// missing key throws and nothing is posted.
			String jsFunc = this.params.getString("jsFunc");
			String url = this.webView.getUrl();
			JSONObject object = new JSONObject();
			object.put("url", url);
			object.put("jsFunc", jsFunc);
			SinaShareFuncEvent funcEvent = new SinaShareFuncEvent(this.webView.getActivityClass());
			funcEvent.setType("TYPE_SINA");
			funcEvent.setData(object.toString());
			this.webView.mEvent.post(funcEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
