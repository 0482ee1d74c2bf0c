package com.belderix.iydcore.webview;

import com.belderix.iydcore.event.action.sms.StartMonitorSmsEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;

import org.json.JSONObject;

class FillSmsCodeTask implements Runnable {

	final PostSmsCodeRunnable loadTask;

	FillSmsCodeTask(PostSmsCodeRunnable runnable) {
		this.loadTask = runnable;
	}

	public void run() {
		try {
			JSONObject object = new JSONObject();
			object.put("url", this.loadTask.webView.getUrl());
			object.put("data", this.loadTask.params.toString());
			Prefs.putString(SPKey.FILL_SMS_CODE, object.toString());
			StartMonitorSmsEvent smscode = new StartMonitorSmsEvent();
			this.loadTask.webView.mEvent.post(smscode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
