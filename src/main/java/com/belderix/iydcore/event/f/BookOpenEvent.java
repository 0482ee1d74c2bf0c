/*
 * Event with two forms. The id-only constructor sets tag 1 and leaves activityClass null; the
 * two-argument one sets tag 0 and fills both fields.
 */
package com.belderix.iydcore.event.f;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookOpenEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String bookId;

    public BookOpenEvent(String bookId) {
        tag = 1;
        this.bookId = bookId;
    }

    public BookOpenEvent(Class<?> activityClass, String bookId) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
    }

}
