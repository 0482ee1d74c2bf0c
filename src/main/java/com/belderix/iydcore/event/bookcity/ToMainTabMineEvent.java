/*
 * Request and reply share this type: the empty constructor leaves bookCount at 0 with tag 0, and
 * the other stores the count with tag 1.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the number of books on the shelf for the mine tab; tag 1 answers with it.
 */
public class ToMainTabMineEvent extends DialogClickEvent {

    public long bookCount;

    public ToMainTabMineEvent() {
        tag = 0;
    }

    public ToMainTabMineEvent(long bookCount) {
        tag = 1;
        this.bookCount = bookCount;
    }
}
