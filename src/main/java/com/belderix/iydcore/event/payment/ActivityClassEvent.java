/*
 * Carries one activity class, which the only constructor sets together with tag 0.
 */
package com.belderix.iydcore.event.payment;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ActivityClassEvent extends DialogClickEvent {
    public ActivityClassEvent(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        tag = 0;
    }

    public Class<? extends Activity> activityClass;
}
