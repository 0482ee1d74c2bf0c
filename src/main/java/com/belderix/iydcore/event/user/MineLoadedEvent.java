package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the main tabs have loaded; it carries no data.
 */
public class MineLoadedEvent extends DialogClickEvent {

    public MineLoadedEvent() {
        tag = 0;
    }
}
