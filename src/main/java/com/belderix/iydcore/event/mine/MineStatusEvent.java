package com.belderix.iydcore.event.mine;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the mine tab for its status; it carries no data.
 */
public class MineStatusEvent extends DialogClickEvent {

    public MineStatusEvent() {
        tag = 0;
    }
}
