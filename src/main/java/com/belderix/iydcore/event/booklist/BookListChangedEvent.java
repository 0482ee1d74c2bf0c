package com.belderix.iydcore.event.booklist;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when a book list has been created or changed; it carries no data.
 */
public class BookListChangedEvent extends DialogClickEvent {
}
