/*
 * The class holds no fields; the constructor fixes tag 0 for the request.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the mine tab for the user information; the answer carries no data.
 */
public class MineUserInfoEvent extends DialogClickEvent {

    public MineUserInfoEvent() {
        tag = 0;
    }
}
