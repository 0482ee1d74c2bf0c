package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted after a member recharge so the book bookId is downloaded again; tag is always 0.
 */
public class BookRemoveRequestEvent extends DialogClickEvent {

    public String bookId;

    public BookRemoveRequestEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
