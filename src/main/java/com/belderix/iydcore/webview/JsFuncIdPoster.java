/*
 * Reads js_func and id from the page's arguments and posts a KnowledgeRecommendStateEvent carrying
 * them, with the current page URL, through the web view's mEvent.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.web.knowledge.KnowledgeRecommendStateEvent;

import org.json.JSONObject;

class JsFuncIdPoster implements Runnable {

	final CustomJsCallHandler owner;
	final JSONObject params;
	final IydWebView webView;

	JsFuncIdPoster(CustomJsCallHandler handler, JSONObject object, IydWebView webview) {
		this.owner = handler;
		this.params = object;
		this.webView = webview;
	}

	public void run() {
		try {
			// getString throws when either key is missing, and the catch then drops the request
			// without posting.
			String jsfunc = this.params.getString("js_func");
			String id = this.params.getString("id");
			String url = this.webView.getUrl();
			KnowledgeRecommendStateEvent event = new KnowledgeRecommendStateEvent(jsfunc, id, url);
			this.webView.mEvent.post(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
