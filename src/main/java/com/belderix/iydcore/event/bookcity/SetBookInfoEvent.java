package com.belderix.iydcore.event.bookcity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Hands the application the book being shown.
 */
public class SetBookInfoEvent extends DialogClickEvent {

    public Book book;
}
