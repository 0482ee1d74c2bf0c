/*
 * Event wrapping a list of shelf books, which it holds by reference rather than copying.
 */
package com.belderix.iydcore.event.e;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class BookListEvent extends DialogClickEvent {

    public List<Book> books;

    public BookListEvent(List<Book> books) {
        this.books = books;
    }

}
