package com.belderix.iydcore.event.addbook;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for a scan of the device for books; tag is always 0.
 */
public class ScanBookEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public ScanBookEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
