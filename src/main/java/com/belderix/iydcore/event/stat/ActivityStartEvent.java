/*
 * Statistics event that carries the started screen's name as text rather than its class. The
 * constructor sets it together with tag 0.
 */
package com.belderix.iydcore.event.stat;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the screen named className starts; tag is always 0.
 */
public class ActivityStartEvent extends DialogClickEvent {

    public String className;

    public ActivityStartEvent(String className) {
        tag = 0;
        this.className = className;
    }
}
