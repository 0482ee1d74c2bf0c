package com.belderix.iydcore.event.sync;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * A change of shelf sorting to sync: the category, the books moved, or one book.
 */
public class BookSortEvent extends DialogClickEvent {

    public BookClassification sort;
    public List<Book> books;
    public Book book;
}
