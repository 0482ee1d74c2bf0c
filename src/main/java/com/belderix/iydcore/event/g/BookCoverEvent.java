/*
 * Event in two forms. One names a single book by id with a custom cover URI; the other carries a
 * list of books, keeps id at its -1 default and leaves the URI null.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class BookCoverEvent extends DialogClickEvent {

    public long id = -1;
    public String customCoverUri;
    public List<Book> books;

    public BookCoverEvent(long id, String customCoverUri) {
        this.id = id;
        this.customCoverUri = customCoverUri;
    }

    public BookCoverEvent(List<Book> books) {
        this.books = books;
    }

}
