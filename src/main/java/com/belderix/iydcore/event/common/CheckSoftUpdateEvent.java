package com.belderix.iydcore.event.common;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, whether an app update exists; manual marks a check the user
 * asked for. Tag is always 0.
 */
public class CheckSoftUpdateEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public boolean manual;

    public CheckSoftUpdateEvent(Class<?> activityClass, boolean manual) {
        tag = 0;
        this.activityClass = activityClass;
        this.manual = manual;
    }
}
