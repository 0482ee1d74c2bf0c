/*
 * Wraps one book id in a DialogClickEvent; the constructor stores the id and sets the inherited
 * tag to 0.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookIdEvent extends DialogClickEvent {

    public String bookId;

    public BookIdEvent(String bookId, long duration) {
        tag = 0;
        this.bookId = bookId;
    }
}
