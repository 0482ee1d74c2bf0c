/*
 * On a successful PersonalInfoEvent, builds an intent for UserInfoActivity with the event's flag
 * as the "titleFlag" extra. It posts the intent as an OpenActivityEvent for the event's target
 * class, and whichever handler receives that event does the launch.
 */
package com.belderix.iyd.pellevex.bookCity;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.bookcity.PersonalInfoEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iyduser.UserInfoActivity;

public class OpenUserInfoActivityAction extends BaseAction {

    public OpenUserInfoActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PersonalInfoEvent event) {
        if (event.isSuccess()) {
            Intent intent = new Intent();
            intent.setClass(mIydApp, UserInfoActivity.class);
            intent.putExtra("titleFlag", event.flag);
            mEventBus.post(new OpenActivityEvent(event.targetClass, intent));
        }
    }
}
