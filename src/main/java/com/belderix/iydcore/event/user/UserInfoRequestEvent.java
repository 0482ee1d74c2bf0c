/*
 * The String and boolean constructors overlap on tag 1. UserInfoRequestEvent(true) also gets tag 1
 * but has no userId, so a listener must check userId as well as the tag to tell a membership check
 * from a successful answer.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 1 with userId asks to check the membership of userId; tag 0 without it asks the mine tab to
 * load the user information. The check answers with tag 2 (no userId) once it is done or failed.
 */
public class UserInfoRequestEvent extends DialogClickEvent {

    public String userId;

    public UserInfoRequestEvent() {
        tag = 0;
    }

    public UserInfoRequestEvent(String userId) {
        tag = 1;
        this.userId = userId;
    }

    public UserInfoRequestEvent(boolean success) {
        tag = success ? 1 : 2;
    }
}
