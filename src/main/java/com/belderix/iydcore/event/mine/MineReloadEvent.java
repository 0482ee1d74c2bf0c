package com.belderix.iydcore.event.mine;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the mine tab to load again; it carries no data.
 */
public class MineReloadEvent extends DialogClickEvent {

    public MineReloadEvent() {
        tag = 0;
    }
}
