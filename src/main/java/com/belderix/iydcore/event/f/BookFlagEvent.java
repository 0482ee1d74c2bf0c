/*
 * Event carrying a book id string and a boolean fromCache flag, both set once by the constructor.
 */
package com.belderix.iydcore.event.f;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookFlagEvent extends DialogClickEvent {

    public String bookId;
    public boolean fromCache;

    public BookFlagEvent(String bookId, boolean fromCache) {
        this.bookId = bookId;
        this.fromCache = fromCache;
    }

}
