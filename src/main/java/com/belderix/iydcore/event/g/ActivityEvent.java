/*
 * Event carrying only a target activity class, set once by the constructor and read from a public
 * field.
 */
package com.belderix.iydcore.event.g;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ActivityEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;

    public ActivityEvent(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

}
