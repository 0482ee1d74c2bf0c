/*
 * Carries only the id of the book whose order flow ended, so receivers can act on that book alone.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the order flow for a book ends; tag is always 1.
 */
public class BookOrderEndEvent extends DialogClickEvent {

    public String bookId;

    public BookOrderEndEvent(String bookId) {
        tag = 1;
        this.bookId = bookId;
    }
}
