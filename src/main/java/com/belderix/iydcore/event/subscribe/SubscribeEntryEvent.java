package com.belderix.iydcore.event.subscribe;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the subscription page on behalf of activityClass; tag is always 0.
 */
public class SubscribeEntryEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public SubscribeEntryEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
