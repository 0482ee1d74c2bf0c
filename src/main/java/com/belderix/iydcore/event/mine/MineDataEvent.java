package com.belderix.iydcore.event.mine;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the mine tab for its data; it carries no data.
 */
public class MineDataEvent extends DialogClickEvent {

    public MineDataEvent() {
        tag = 0;
    }
}
