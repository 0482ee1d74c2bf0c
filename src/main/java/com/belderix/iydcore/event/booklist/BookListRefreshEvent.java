package com.belderix.iydcore.event.booklist;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Posted when the books of a book list have changed; it carries no data.
 */
public class BookListRefreshEvent extends DialogClickEvent {
}
