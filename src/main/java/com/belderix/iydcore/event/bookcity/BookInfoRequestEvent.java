package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Names the book information request of the order cancel screen; it carries no data.
 */
public class BookInfoRequestEvent extends DialogClickEvent {
}
