/*
 * Carries one activity class with tag 0, the same shape as ActivityClassEvent under a separate
 * type.
 */
package com.belderix.iydcore.event.payment;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class OpenActivityEvent extends DialogClickEvent {
    public OpenActivityEvent(Class<? extends Activity> activityClass) {
        this.tag = 0;
        this.activityClass = activityClass;
    }

    public Class<? extends Activity> activityClass;
}
