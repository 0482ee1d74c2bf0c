/*
 * Event that carries a target activity class and a path with tag 0. Its label field is not set
 * here and stays null until assigned.
 */
package com.belderix.iydcore.event.e;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ActivityLabelEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public String label;
    public String path;

    public ActivityLabelEvent(Class<? extends Activity> activityClass, String path) {
        tag = 0;
        this.activityClass = activityClass;
        this.path = path;
    }

}
