/*
 * The constructor fixes the tag and stores the caller's Book object itself, not a copy.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to extract the downloaded files of book; tag is always 0.
 */
public class ExtractEvent extends DialogClickEvent {

    public Book book;

    public ExtractEvent(Book book) {
        tag = 0;
        this.book = book;
    }
}
