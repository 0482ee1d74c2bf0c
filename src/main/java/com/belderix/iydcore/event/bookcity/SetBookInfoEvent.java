/*
 * The constructor sets only the tag; book starts null until a caller assigns the public field
 * directly.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Hands the application the book being shown. Tag 1, the tag its action acts on.
 */
public class SetBookInfoEvent extends DialogClickEvent {

    public Book book;

    public SetBookInfoEvent() {
        tag = 1;
    }
}
