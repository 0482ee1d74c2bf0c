/*
 * Holds the requesting screen's class and fixes tag at 0; the class is stored as given, null
 * included.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the user state check on behalf of fromClass; tag is always 0.
 */
public class UserStateEvent extends DialogClickEvent {

    public Class<?> fromClass;

    public UserStateEvent(Class<?> fromClass) {
        tag = 0;
        this.fromClass = fromClass;
    }
}
