/*
 * On a successful PushSettingOpenEvent, builds an intent for PushSettingActivity and posts it as
 * an OpenActivityEvent for the event's target class. Whichever handler receives that event
 * performs the launch.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.bookcity.PushSettingOpenEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.pushsetting.PushSettingActivity;

public class PushSettingOpenAction extends BaseAction {

    public PushSettingOpenAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PushSettingOpenEvent event) {
        if (event.isSuccess()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, PushSettingActivity.class);
            mEventBus.post(new OpenActivityEvent(event.targetClass, intent));
        }
    }
}
