/*
 * Event with tag 0 for a plain path. With tag 2, the path field holds a book id and the inherited
 * error field holds the load string.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookFileResultEvent extends DialogClickEvent {

    public String path;

    public BookFileResultEvent(String path) {
        tag = 0;
        this.path = path;
    }
    
    public BookFileResultEvent(String bookId, String loadStr) {
        tag = 2;
        this.path = bookId;
        this.error = loadStr;
    }

}
