package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the user id to be fetched and saved; it carries no data.
 */
public class FetchUserIdEvent extends DialogClickEvent {

    public FetchUserIdEvent() {
        tag = 0;
    }
}
