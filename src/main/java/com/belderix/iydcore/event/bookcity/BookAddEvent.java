/*
 * The only constructor builds the answer and picks tag 1 or 2 from success. bookId, book and data
 * are stored as given in either case, so a failed answer still carries them.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to store book under bookId; the answer carries the stored book with tag 1, or tag 2
 * on failure. data travels with the request unchanged.
 */
public class BookAddEvent extends DialogClickEvent {

    public String bookId;
    public Book book;
    public String data;

    public BookAddEvent(String bookId, Book book, String data, boolean success) {
        tag = success ? 1 : 2;
        this.bookId = bookId;
        this.book = book;
        this.data = data;
    }
}
