/*
 * The only constructor builds the answer with tag 1 and stores bookId, source and book as given,
 * so a subscriber can match an answer to its request by source and bookId.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks for the book bookId on behalf of source; the answer carries the book with tag 1.
 */
public class GetBookByBookIdEvent extends DialogClickEvent {

    public String bookId;
    public String source;
    public Book book;

    public GetBookByBookIdEvent(String bookId, String source, Book book) {
        tag = 1;
        this.bookId = bookId;
        this.source = source;
        this.book = book;
    }
}
