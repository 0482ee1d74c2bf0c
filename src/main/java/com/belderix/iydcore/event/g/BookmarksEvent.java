/*
 * Event about bookmarks grouped by book. Tag 0 holds only an activity class, tag 1 adds a map from
 * each Book to its Bookmark2 list, and tag 2 holds no data.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;
import java.util.Map;

public class BookmarksEvent extends DialogClickEvent {

    public Class<?> activityClass;
    /**
     * Held by reference and null in the tag 0 and tag 2 forms.
     */
    public Map<Book, List<Bookmark2>> bookmarksByBook;

    public BookmarksEvent(Class<?> activityClass) {
        this.activityClass = activityClass;
        tag = 0;
    }

    public BookmarksEvent(Class<?> activityClass, Map<Book, List<Bookmark2>> bookmarksByBook) {
        this.activityClass = activityClass;
        this.bookmarksByBook = bookmarksByBook;
        tag = 1;
    }

    public BookmarksEvent() {
        tag = 2;
    }

}
