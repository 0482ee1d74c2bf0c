package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the reader to reload the book bookId; tag is always 0.
 */
public class ReloadBookEvent extends DialogClickEvent {

    public String bookId;

    public ReloadBookEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
