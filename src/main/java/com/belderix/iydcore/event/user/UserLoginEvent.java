package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the login of the device user once the network is back; it carries no data.
 */
public class UserLoginEvent extends DialogClickEvent {

    public UserLoginEvent() {
        tag = 0;
    }
}
