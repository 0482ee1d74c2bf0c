/*
 * The one constructor fixes the tag and stores targetClass and data as given; data is a single
 * string that the receiver interprets.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of targetClass, for the software settings screen described by data; tag is
 * always 1, the tag its action opens the screen on.
 */
public class OpenSettingEvent extends DialogClickEvent {

    public Class<?> targetClass;
    public String data;

    public OpenSettingEvent(Class<?> targetClass, String data) {
        tag = 1;
        this.targetClass = targetClass;
        this.data = data;
    }
}
