/*
 * Event that holds an activity class and an integer request code, both fixed by its only
 * constructor and exposed as public fields.
 */
package com.belderix.iydcore.event.e;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ActivityRequestEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public int requestCode;

    public ActivityRequestEvent(Class<? extends Activity> activityClass, int requestCode) {
        this.activityClass = activityClass;
        this.requestCode = requestCode;
    }

}
