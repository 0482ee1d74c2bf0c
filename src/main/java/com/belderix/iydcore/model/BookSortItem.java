/*
 * Pairs a bookshelf folder with the list of books in it; both fields are public and held by
 * reference.
 */
package com.belderix.iydcore.model;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;

import java.util.List;

public class BookSortItem implements Cloneable {

    public BookClassification folder;
    public List<Book> books;

    public BookSortItem(BookClassification folder, List<Book> books) {
        this.folder = folder;
        this.books = books;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // This is a shallow copy, so the clone shares the same folder object and the same books
        // list as the original.
        return super.clone();
    }
}
