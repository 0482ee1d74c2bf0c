package com.belderix.iydcore.event.booklist;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when a book list has been published; it carries no data.
 */
public class BookListPublishedEvent extends DialogClickEvent {
}
