/*
 * Event carrying a user id string, with the inherited tag fixed at zero.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

public class UserIdEvent extends DialogClickEvent {

    public UserIdEvent(String extId) {
        super();
        this.tag = 0;
        this.userId = extId;
    }

    public String userId;
}
