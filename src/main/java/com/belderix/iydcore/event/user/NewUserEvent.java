/*
 * A notification with no fields; its constructor sets tag 0.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted at the first start of a new user; it carries no data.
 */
public class NewUserEvent extends DialogClickEvent {

    public NewUserEvent() {
        tag = 0;
    }
}
