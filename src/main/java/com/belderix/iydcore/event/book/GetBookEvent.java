/*
 * The constructor builds the request and leaves book unset; the answer fills book, and className
 * names the screen that asked.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks, for the screen className, for the book bookId; the answer carries book.
 */
public class GetBookEvent extends DialogClickEvent {

    public String bookId;
    public String className;
    public Book book;

    public GetBookEvent(String bookId, String className) {
        tag = 0;
        this.bookId = bookId;
        this.className = className;
    }
}
