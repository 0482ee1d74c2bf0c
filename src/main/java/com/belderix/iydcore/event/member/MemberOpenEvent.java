package com.belderix.iydcore.event.member;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for the membership page; tag is always 0.
 */
public class MemberOpenEvent extends DialogClickEvent {

    public Class<?> activityClass;

    public MemberOpenEvent(Class<?> activityClass) {
        tag = 0;
        this.activityClass = activityClass;
    }
}
