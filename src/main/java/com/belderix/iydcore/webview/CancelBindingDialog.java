package com.belderix.iydcore.webview;

import android.content.Context;
import android.view.View;

import com.belderix.iydcore.event.share.SinaShareDialogEvent;
import com.belderix.iydcore.pop.BasePopDialog;

import org.json.JSONObject;

class CancelBindingDialog extends BasePopDialog {

	final CancelBindingRunnable dialog;

	CancelBindingDialog(CancelBindingRunnable runnable, Context context, View view, String title, String str, boolean flag, boolean flag1, String s) {
		super(context, view, title, str, flag, flag1, s);
		this.dialog = runnable;
	}

	@Override
	public void onOkClick(View view, boolean flag) {
		try {
			String jsfc = this.dialog.params.getString("jsFunction");
			String url = this.dialog.webView.getUrl();
			JSONObject object = new JSONObject();
			object.put("url", url);
			object.put("jsFunc", jsfc);
			SinaShareDialogEvent  sharevent = new SinaShareDialogEvent (this.dialog.webView.getActivityClass());
			sharevent.setType("TYPE_SINA");
			sharevent.setData(object.toString());
			this.dialog.webView.mEvent.post(sharevent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancelClick(View view, boolean flag) {
	}
}
