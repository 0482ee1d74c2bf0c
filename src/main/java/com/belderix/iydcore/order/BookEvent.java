/*
 * Carries a book id in a DialogClickEvent, always with tag 0.
 */
package com.belderix.iydcore.order;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookEvent extends DialogClickEvent {

    public String bookId;

    public BookEvent(String bookId){
        this.bookId = bookId;
        tag = 0;
    }

}
