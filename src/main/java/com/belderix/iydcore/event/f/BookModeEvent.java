/*
 * Event with two forms, told apart by tag. Tag 1 carries only a book id; tag 0 also carries an
 * activity class and an integer mode.
 */
package com.belderix.iydcore.event.f;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookModeEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String bookId;
    public int mode;

    public BookModeEvent(String bookId) {
        tag = 1;
        this.bookId = bookId;
    }

    public BookModeEvent(Class<?> activityClass, int mode, String bookId) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.mode = mode;
    }

}
