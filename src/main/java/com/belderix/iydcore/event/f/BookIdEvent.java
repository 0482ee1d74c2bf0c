/*
 * Event carrying only a book id string.
 */
package com.belderix.iydcore.event.f;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookIdEvent extends DialogClickEvent {

    public String bookId;

    public BookIdEvent(String bookId) {
        this.bookId = bookId;
    }

}
