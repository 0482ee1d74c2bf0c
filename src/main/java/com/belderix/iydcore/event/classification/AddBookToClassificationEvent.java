package com.belderix.iydcore.event.classification;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Asks to put books, or one book, into a shelf category; tag is always 0.
 */
public class AddBookToClassificationEvent extends DialogClickEvent {

    public List<Book> books;
    public Book book;
    public BookClassification classification;

    public AddBookToClassificationEvent(List<Book> books, BookClassification classification) {
        tag = 0;
        this.books = books;
        this.classification = classification;
    }

    public AddBookToClassificationEvent(Book book, BookClassification classification) {
        tag = 0;
        this.book = book;
        this.classification = classification;
    }
}
