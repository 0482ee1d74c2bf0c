package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for a settings screen described by data; tag is always 0.
 */
public class OpenSettingEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String data;

    public OpenSettingEvent(Class<?> activityClass, String data) {
        tag = 0;
        this.activityClass = activityClass;
        this.data = data;
    }
}
