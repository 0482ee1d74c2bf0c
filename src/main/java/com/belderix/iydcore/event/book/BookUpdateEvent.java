package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when chapters of the book bookId have been downloaded; tag is always 1.
 */
public class BookUpdateEvent extends DialogClickEvent {

    public String bookId;

    public BookUpdateEvent(String bookId) {
        tag = 1;
        this.bookId = bookId;
    }
}
