/*
 * Confirmation dialog shown by CancelBindingRunnable. When the user confirms, it reads the page's
 * jsFunction, packs it with the current page URL into JSON, and posts a SinaShareDialogEvent of
 * type TYPE_SINA for the web view's activity class. Cancel does nothing.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.view.View;

import com.belderix.iydcore.event.share.SinaShareDialogEvent;
import com.belderix.iydcore.pop.BasePopDialog;

import org.json.JSONObject;

class CancelBindingDialog extends BasePopDialog {

	final CancelBindingRunnable runnable;

	CancelBindingDialog(CancelBindingRunnable runnable, Context context, View view, String title, String msg, boolean showCheckBox, boolean checkBoxChecked, String checkBoxText) {
		super(context, view, title, msg, showCheckBox, checkBoxChecked, checkBoxText);
		this.runnable = runnable;
	}

	@Override
	public void onOkClick(View view, boolean flag) {
		try {
			// If jsFunction is missing, getString throws and the catch means confirming posts
			// nothing.
			String jsFunction = this.runnable.params.getString("jsFunction");
			String url = this.runnable.webView.getUrl();
			JSONObject object = new JSONObject();
			object.put("url", url);
			object.put("jsFunc", jsFunction);
			SinaShareDialogEvent  shareEvent = new SinaShareDialogEvent (this.runnable.webView.getActivityClass());
			shareEvent.setType("TYPE_SINA");
			shareEvent.setData(object.toString());
			this.runnable.webView.mEvent.post(shareEvent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancelClick(View view, boolean flag) {
	}
}
