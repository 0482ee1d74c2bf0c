/*
 * On a successful OpenSettingEvent, builds an intent for SettingActivity and posts it as an
 * OpenActivityEvent for the event's target class. Whichever handler receives that event performs
 * the launch.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.ui.activity.SettingActivity;
import com.belderix.iydcore.event.bookcity.OpenSettingEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class SoftwareSettingOpenAction extends BaseAction{

    public SoftwareSettingOpenAction(Context activity) {
        super(activity);
    }

    public void onEventBackgroundThread(OpenSettingEvent event){
        if (event.isSuccess()){
            Intent intent = new Intent();
            intent.setClass(mIydApp, SettingActivity.class);
            mEventBus.post(new OpenActivityEvent(event.targetClass, intent));
        }
    }
}
