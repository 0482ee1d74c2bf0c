package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to log the user out; the answer is tag 1, or tag 2 on failure.
 */
public class UserLogoutEvent extends DialogClickEvent {

    public UserLogoutEvent() {
        tag = 0;
    }

    public UserLogoutEvent(boolean success) {
        tag = success ? 1 : 2;
    }
}
