/*
 * Only bookId is carried and the constructor does not assign the tag; no chapter data travels with
 * the event, so the receiver reads the stored chapters itself.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when chapters of the book bookId have been downloaded, as a request to the chapter list
 * screen of bookId to mark its stored chapters again; tag is left at 0.
 */
public class BookUpdateEvent extends DialogClickEvent {

    public String bookId;

    public BookUpdateEvent(String bookId) {
        this.bookId = bookId;
    }
}
