/*
 * Event about importing books, with tag showing which fields are filled. Tag 0 carries a book list
 * or a single book path plus fromSdcard; tag 1 carries a list without that flag; tag 2 carries
 * only the activity class.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class BookImportEvent extends DialogClickEvent {

    public List<Book> books;
    public boolean fromSdcard;
    public Class<?> activityClass;
    public String bookPath;

    public BookImportEvent(List<Book> books, boolean fromSdcard, Class<?> activityClass) {
        this.books = books;
        this.fromSdcard = fromSdcard;
        this.activityClass = activityClass;
        tag = 0;
    }

    public BookImportEvent(List<Book> books, Class<?> activityClass) {
        this.books = books;
        this.activityClass = activityClass;
        tag = 1;
    }

    public BookImportEvent(Class<?> activityClass) {
        this.activityClass = activityClass;
        tag = 2;
    }

    /**
     * This form shares tag 0 with the list form, so a receiver has to check whether books or
     * bookPath is non-null.
     */
    public BookImportEvent(String bookPath, boolean fromSdcard, Class<?> activityClass) {
        this.bookPath = bookPath;
        this.fromSdcard = fromSdcard;
        this.activityClass = activityClass;
        tag = 0;
    }

}
