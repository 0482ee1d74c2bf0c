/*
 * Pairs a book id with a data string on a DialogClickEvent; both public fields stay null until a
 * caller assigns them.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookDataEvent extends DialogClickEvent {
    public String bookId;
    public String data;
}
