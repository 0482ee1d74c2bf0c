package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to check the membership of userId (the no-argument form asks the mine tab to load
 * it); the answer is tag 1, or tag 2 when the check failed.
 */
public class UserInfoRequestEvent extends DialogClickEvent {

    public String userId;

    public UserInfoRequestEvent() {
        tag = 0;
    }

    public UserInfoRequestEvent(String userId) {
        tag = 0;
        this.userId = userId;
    }

    public UserInfoRequestEvent(boolean success) {
        tag = success ? 1 : 2;
    }
}
