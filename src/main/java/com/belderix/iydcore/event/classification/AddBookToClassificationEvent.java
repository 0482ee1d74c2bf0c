/*
 * Two constructors fill either books or book beside sort and leave the other null, so a handler
 * can tell the bulk form from the single form by which one is set.
 */
package com.belderix.iydcore.event.classification;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Asks to put books, or one book, into the shelf category sort and to sync that sorting; tag is
 * always 1, the tag its action acts on.
 */
public class AddBookToClassificationEvent extends DialogClickEvent {

    public List<Book> books;
    public Book book;
    public BookClassification sort;

    /**
     * The list is kept by reference, not copied.
     */
    public AddBookToClassificationEvent(List<Book> books, BookClassification sort) {
        tag = 1;
        this.books = books;
        this.sort = sort;
    }

    public AddBookToClassificationEvent(Book book, BookClassification sort) {
        tag = 1;
        this.book = book;
        this.sort = sort;
    }
}
