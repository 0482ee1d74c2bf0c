/*
 * Event carrying a position in a list of books, plus an activity class, always with tag 1. The
 * public shelfId is not set by the constructor.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class ShelfPositionEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public int position = -1;
    public List<Book> books;
    public long shelfId;

    public ShelfPositionEvent(int position, List<Book> books, Class<?> activityClass) {
        this.position = position;
        this.books = books;
        this.activityClass = activityClass;
        tag = 1;
    }

}
