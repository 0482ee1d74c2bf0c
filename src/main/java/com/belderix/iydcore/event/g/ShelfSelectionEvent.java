/*
 * Event about a shelf selection. Tag 0 holds only the activity class; tag 1 adds the selected
 * shelf items, their books and a set of name strings, all kept by reference.
 */
package com.belderix.iydcore.event.g;

import android.app.Activity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;
import java.util.Set;

public class ShelfSelectionEvent extends DialogClickEvent {

    public List<Book> books;
    public List<BookshelfItem> models;
    /**
     * A Set, so repeated names collapse to a single entry.
     */
    public Set<String> names;
    public Class<? extends Activity> activityClass;

    public ShelfSelectionEvent(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        tag = 0;
    }

    public ShelfSelectionEvent(Class<? extends Activity> activityClass, List<BookshelfItem> models, List<Book> books, Set<String> names) {
        this.books = books;
        this.models = models;
        this.names = names;
        tag = 1;
        this.activityClass = activityClass;
    }

}
