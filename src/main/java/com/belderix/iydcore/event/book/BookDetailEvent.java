package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the screen of activityClass to show a book detail text; tag is always 0.
 */
public class BookDetailEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String detail;

    public BookDetailEvent(Class<?> activityClass, String detail) {
        tag = 0;
        this.activityClass = activityClass;
        this.detail = detail;
    }
}
