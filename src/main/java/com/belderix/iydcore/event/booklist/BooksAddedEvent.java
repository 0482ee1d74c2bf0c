package com.belderix.iydcore.event.booklist;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Carries the books added to the book list being edited.
 */
public class BooksAddedEvent extends DialogClickEvent {

    public List<Book> books;
}
