/*
 * Carries an Activity class with a bookmark id and position, all set once by the constructor and
 * exposed only through getters; no constructor sets tag, so it keeps the base class value.
 */
package com.belderix.iydcore.event.reader;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookmarkEvent extends DialogClickEvent {
    private Class<? extends Activity> activityClass;
    private Long id;
    private Long position;

    public BookmarkEvent(Class<? extends Activity> activityClass, Long id, Long position) {
        this.activityClass = activityClass;
        this.id = id;
        this.position = position;
    }

    public Long getId() {
        return id;
    }

    public Long getPosition() {
        return position;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }
}
