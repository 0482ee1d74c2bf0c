/*
 * Event carrying a book title string, always with tag 0.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookTitleEvent extends DialogClickEvent {

    public String title;

    public BookTitleEvent(String title) {
        tag = 0;
        this.title = title;
    }

}
