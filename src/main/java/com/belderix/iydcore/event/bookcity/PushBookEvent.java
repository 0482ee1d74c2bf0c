/*
 * The single constructor sets the inherited tag to 0 and stores both strings as given, with no
 * check for null or empty values.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to turn the update push of the book bookId on or off, as named by appFunc; tag is always 0.
 */
public class PushBookEvent extends DialogClickEvent {

    public String bookId;
    public String appFunc;

    public PushBookEvent(String bookId, String appFunc) {
        tag = 0;
        this.bookId = bookId;
        this.appFunc = appFunc;
    }
}
