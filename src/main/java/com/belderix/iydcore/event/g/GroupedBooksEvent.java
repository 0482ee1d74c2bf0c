/*
 * Event with tag 0 when it holds no map, and tag 1 when it carries a map from each
 * BookClassification to its list of books, kept by reference.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;
import java.util.Map;

public class GroupedBooksEvent extends DialogClickEvent {

    public Map<BookClassification, List<Book>> booksByGroup;

    public GroupedBooksEvent() {
        tag = 0;
    }

    public GroupedBooksEvent(Map<BookClassification, List<Book>> booksByGroup) {
        this.booksByGroup = booksByGroup;
        tag = 1;
    }

}
