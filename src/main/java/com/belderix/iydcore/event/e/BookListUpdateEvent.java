/*
 * Event wrapping a list of shelf books held by reference. It has the same shape as BookListEvent
 * but is a distinct type.
 */
package com.belderix.iydcore.event.e;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class BookListUpdateEvent extends DialogClickEvent {

    public List<Book> books;

    public BookListUpdateEvent(List<Book> books) {
        this.books = books;
    }

}
