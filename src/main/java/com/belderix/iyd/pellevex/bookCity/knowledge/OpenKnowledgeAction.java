/*
 * On a request event, posts an OpenActivityEvent that asks the event's caller to start
 * KnowledgeActivity, with the application as the intent's context. The Log.e call records each
 * request.
 */
package com.belderix.iyd.pellevex.bookCity.knowledge;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.velvinor.knowledge.KnowledgeActivity;

import com.belderix.iydcore.event.bookcity.knowledge.OpenKnowledgeEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenKnowledgeAction extends BaseAction {

	public OpenKnowledgeAction(Context context) {
		super(context);
	}
	
	/**
	 * Non-request events are ignored. The intent carries no extras, only the target class.
	 */
	public void onEventBackgroundThread(OpenKnowledgeEvent event) {
		if (event.isRequest()) {
			Log.e("KnowledgeActivity", "OpenKnowledgeAction 1111");
			Intent intent = new Intent();
			intent.setClass(mIydApp, KnowledgeActivity.class);
			mEventBus.post(new OpenActivityEvent(event.caller, intent));
		}
	}

}
