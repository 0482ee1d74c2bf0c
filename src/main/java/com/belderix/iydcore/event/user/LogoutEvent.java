/*
 * The boolean constructor builds the answer, mapping true to tag 1 and false to tag 2.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to log the user out; the answer is tag 1, or tag 2 on failure.
 */
public class LogoutEvent extends DialogClickEvent {

    public LogoutEvent() {
        tag = 0;
    }

    public LogoutEvent(boolean success) {
        tag = success ? 1 : 2;
    }
}
