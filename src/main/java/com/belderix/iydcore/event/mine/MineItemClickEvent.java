package com.belderix.iydcore.event.mine;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when an item of the mine page is clicked; it carries no data.
 */
public class MineItemClickEvent extends DialogClickEvent {

    public MineItemClickEvent() {
        tag = 0;
    }
}
