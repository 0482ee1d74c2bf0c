/*
 * Event that carries an activity class and a title. Its public requestCode is not set by the
 * constructor, so it stays 0 unless assigned.
 */
package com.belderix.iydcore.event.e;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ActivityTitleEvent extends DialogClickEvent {

    public String title;
    public Class<? extends Activity> activityClass;
    public int requestCode;

    public ActivityTitleEvent(Class<? extends Activity> activityClass, String title) {
        this.activityClass = activityClass;
        this.title = title;
    }

}
