package com.belderix.iydcore.event.navigation;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 1 from the no-arg constructor carries no title or class, and tag 0 carries both.
 */
public class OpenActivityEvent extends DialogClickEvent {

    public String title;
    /**
     * The same text as title: the direct pay data that the pay action reads.
     */
    public String data;
    public Class<? extends Activity> activityClass;

    public OpenActivityEvent() {
        this.tag = 1;
    }

    public OpenActivityEvent(String title, Class<? extends Activity> activityClass) {
        this.tag = 0;
        this.title = title;
        this.data = title;
        this.activityClass = activityClass;
    }

}
