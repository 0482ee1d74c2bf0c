/*
 * Reads js_func and id from the page's arguments and posts a KnowledgeAttentionStateEvent carrying
 * them, with the current page URL, through the web view's mEvent.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.web.knowledge.KnowledgeAttentionStateEvent;

import org.json.JSONObject;

class JsFuncIdUrlPoster implements Runnable {

	final CustomJsCallHandler owner;
	final JSONObject params;
	final IydWebView webView;

	JsFuncIdUrlPoster(CustomJsCallHandler handler, JSONObject object, IydWebView webview) {
		this.owner = handler;
		this.params = object;
		this.webView = webview;
	}

	public void run() {
		try {
			// A missing js_func or id makes getString throw, so the catch logs the trace and
			// nothing is posted.
			String jsfunc = this.params.getString("js_func");
			String id = this.params.getString("id");
			String url = this.webView.getUrl();
			KnowledgeAttentionStateEvent urlevent = new KnowledgeAttentionStateEvent(jsfunc, id, url);
			this.webView.mEvent.post(urlevent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
