/*
 * Holds the same request fields as BookInfoEvent but has no book field, so no answer can be placed
 * on this object.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the information of bookId on behalf of activityClass, saying what it is for (for
 * example "share_book"); tag is always 0.
 */
public class GetBookInfoEvent extends DialogClickEvent {

    public String bookId;
    public String from;
    public Class activityClass;

    public GetBookInfoEvent(String bookId, String from, Class activityClass) {
        tag = 0;
        this.bookId = bookId;
        this.from = from;
        this.activityClass = activityClass;
    }
}
