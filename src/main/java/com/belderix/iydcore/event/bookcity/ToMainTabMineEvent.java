package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Answer with the number of books on the shelf for the mine tab; tag is always 1.
 */
public class ToMainTabMineEvent extends DialogClickEvent {

    public long bookCount;

    public ToMainTabMineEvent(long bookCount) {
        tag = 1;
        this.bookCount = bookCount;
    }
}
