/*
 * The constructor fixes the tag and stores the class of the asking screen; no other data travels
 * with the request.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the add-book screen on behalf of activityClass; tag is always 0.
 */
public class AddBookRequestEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public AddBookRequestEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
