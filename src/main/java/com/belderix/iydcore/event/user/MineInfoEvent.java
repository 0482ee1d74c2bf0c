/*
 * The request has no fields; its constructor sets only tag 0.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the mine tab for its information; the answer carries no data.
 */
public class MineInfoEvent extends DialogClickEvent {

    public MineInfoEvent() {
        tag = 0;
    }
}
