/*
 * Event carrying shelf items, always with tag 0. fromList is true when only the item list is
 * given, and false when books and their group come along too. The public sorted flag starts false
 * and neither constructor changes it.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class ShelfItemsEvent extends DialogClickEvent {

    public List<Book> books;
    public BookClassification group;
    public List<BookshelfItem> items;
    public boolean fromList;
    public boolean sorted = false;

    public ShelfItemsEvent(List<BookshelfItem> items) {
        this.items = items;
        fromList = true;
        tag = 0;
    }

    public ShelfItemsEvent(List<Book> books, BookClassification group, List<BookshelfItem> items) {
        this.books = books;
        this.group = group;
        this.items = items;
        fromList = false;
        tag = 0;
    }

}
