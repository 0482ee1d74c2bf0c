/*
 * Wraps a list of books. The list constructor sets tag 1; the empty constructor sets neither tag
 * nor books, so books stays null.
 */
package com.belderix.iydcore.event.importfile;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class BookListEvent extends DialogClickEvent {

    public BookListEvent(List<Book> bookList) {
        tag = 1;
        this.books = bookList;
    }

    public BookListEvent() {

    }

    public List<Book> books;

}
