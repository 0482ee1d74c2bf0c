package com.belderix.iydcore.event.booklist;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the book list screens to load again; it carries no data.
 */
public class BookListReloadEvent extends DialogClickEvent {
}
