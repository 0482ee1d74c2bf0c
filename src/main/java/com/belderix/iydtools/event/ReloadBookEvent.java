/*
 * One-field carrier: the constructor fixes tag at 0 and stores bookId as given, null included.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tells the reader that an order for the book bookId goes on downloading; tag is always 0.
 */
public class ReloadBookEvent extends DialogClickEvent {

    public String bookId;

    public ReloadBookEvent(String bookId) {
        tag = 0;
        this.bookId = bookId;
    }
}
