/*
 * The one constructor sets bookId, book and tag 0 together; a request can pass null for book, and
 * book then holds the answer.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the shelf book bookId; the answer carries book.
 */
public class LoadBookEvent extends DialogClickEvent {

    public String bookId;
    public Book book;

    public LoadBookEvent(String bookId, Book book) {
        tag = 0;
        this.bookId = bookId;
        this.book = book;
    }
}
