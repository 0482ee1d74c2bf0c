/*
 * Holds a single book id for a DialogClickEvent; the constructor stores it and sets the inherited
 * tag to 0.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookSelectEvent extends DialogClickEvent {

    public String bookId;
    public BookSelectEvent(String bookId) {
        this.bookId = bookId;
        tag = 0;
    }

}
