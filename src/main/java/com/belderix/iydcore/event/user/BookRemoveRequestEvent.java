/*
 * The book id is kept as text, and the only constructor fixes tag 1, so no tag-0 form of this
 * event is built.
 */
package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted after a member recharge so the book bookId is downloaded again; tag is always 1, the tag
 * its action acts on.
 */
public class BookRemoveRequestEvent extends DialogClickEvent {

    public String bookId;

    public BookRemoveRequestEvent(String bookId) {
        tag = 1;
        this.bookId = bookId;
    }
}
