/*
 * The constructor fixes the tag and stores the class of the asking screen; nothing else travels
 * with the request.
 */
package com.belderix.iydcore.event.addbook;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for the local file import screen; tag is always 0.
 */
public class ImportBookEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public ImportBookEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
