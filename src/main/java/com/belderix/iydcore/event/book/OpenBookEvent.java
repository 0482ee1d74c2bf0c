package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, to open the shelf book with database id id; tag is always 0.
 */
public class OpenBookEvent extends DialogClickEvent {

    public long id;
    public Class<?> activityClass;

    public OpenBookEvent(long id, Class<?> activityClass) {
        tag = 0;
        this.id = id;
        this.activityClass = activityClass;
    }
}
