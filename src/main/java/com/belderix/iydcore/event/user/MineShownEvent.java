package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the mine tab is shown; it carries no data.
 */
public class MineShownEvent extends DialogClickEvent {

    public MineShownEvent() {
        tag = 0;
    }
}
