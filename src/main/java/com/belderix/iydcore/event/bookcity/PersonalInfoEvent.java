package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for the personal information page of the given type; tag is
 * always 0.
 */
public class PersonalInfoEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public int type;

    public PersonalInfoEvent(Class<?> activityClass, int type) {
        tag = 0;
        this.activityClass = activityClass;
        this.type = type;
    }
}
