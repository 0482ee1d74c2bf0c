/*
 * Holds the posting screen's class; tag is not set here, so it keeps DialogClickEvent's default.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted by the screen of activityClass when wifi connects.
 */
public class WifiConnectedEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public WifiConnectedEvent(Class<?> activityClass) {
        this.activityClass = activityClass;
    }
}
