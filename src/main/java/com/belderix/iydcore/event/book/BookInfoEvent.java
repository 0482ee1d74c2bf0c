/*
 * The constructor builds the request and leaves book unset; the answer is placed in book on the
 * event. from tells the answerer what the information is for, and activityClass names the asking
 * screen.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Book information for the screen of activityClass: the request names bookId and what it is for
 * (for example "share_book"); the answer carries book.
 */
public class BookInfoEvent extends DialogClickEvent {

    public String bookId;
    public String from;
    public Class activityClass;
    public Book book;

    public BookInfoEvent(String bookId, String from, Class activityClass) {
        tag = 0;
        this.bookId = bookId;
        this.from = from;
        this.activityClass = activityClass;
    }
}
