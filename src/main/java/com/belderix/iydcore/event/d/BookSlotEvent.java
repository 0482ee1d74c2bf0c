/*
 * Pairs a Book object with a data string in public fields; there is no constructor, so both start
 * null until a caller assigns them.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

public class BookSlotEvent extends DialogClickEvent {
    public Book book;
    public String data;
}
