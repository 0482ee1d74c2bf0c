/*
 * Event carrying a target activity class, an integer request code and a name, all set once by the
 * constructor and read through public fields.
 */
package com.belderix.iydcore.event.e;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ActivityNameEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public int requestCode;
    public String name;

    public ActivityNameEvent(Class<? extends Activity> activityClass, int requestCode, String name) {
        this.activityClass = activityClass;
        this.requestCode = requestCode;
        this.name = name;
    }

}
