/*
 * Opens the main-tab web screen for the URL in a request event. The URL is put in the intent's
 * extras, and the screen is opened through an OpenActivityEvent.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.velvinor.maintab.TestWebviewActivity;

import com.belderix.iydcore.event.bookcity.OpenMainTabEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenMainTabAction extends BaseAction {
    public OpenMainTabAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenMainTabEvent event) {
        if (!event.isRequest()) {
            return;
        }


        Bundle bundle = new Bundle();
        bundle.putString("url", event.url);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(mIydApp, TestWebviewActivity.class);
        OpenActivityEvent openEvent = new OpenActivityEvent(event.fromClass, intent);
        mEventBus.post(openEvent);
    }
}
