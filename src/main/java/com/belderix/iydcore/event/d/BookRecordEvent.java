/*
 * Carries a Book object and a data string in public fields, both set by the constructor. The
 * constructor leaves the inherited tag as DialogClickEvent sets it.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

public class BookRecordEvent extends DialogClickEvent {
    public Book book;
    public String data;

    public BookRecordEvent(Book book, String data) {
        this.book = book;
        this.data = data;
    }
}
