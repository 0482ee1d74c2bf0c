/*
 * Builds the cancel-binding confirmation dialog from string resources over the web view, with no
 * check box, and shows it. The dialog keeps this runnable to reach the page arguments and the
 * view.
 */
package com.belderix.iydcore.webview;

import com.belderix.iydcore.R;

import org.json.JSONObject;

class CancelBindingRunnable implements Runnable {

	final CustomJsCallHandler owner;
	final IydWebView webView;
	final JSONObject params;

	CancelBindingRunnable(CustomJsCallHandler handler, IydWebView webview, JSONObject object) {
		this.owner = handler;
		this.webView = webview;
		this.params = object;
	}

	public void run() {
		// The message is the prompt text followed by the weibo label and a question mark.
		CancelBindingDialog dialog = new CancelBindingDialog(this, this.webView.getContext(), this.webView,
                this.webView.getContext().getString(R.string.str_share_iydsetting_cancel_binding),
                this.webView.getContext().getString(R.string.str_share_iydsetting_cancel_binding_prompt)
                        + this.webView.getContext().getString(R.string.str_share_weibo) + "?", false, false, "");
		dialog.show(0);
	}
}
