/*
 * The constructor sets only the tag; the event type alone is the request.
 */
package com.belderix.iydcore.event.book.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the received SMS code to be filled into the web page; it carries no data.
 */
public class FillSmsCodeEvent extends DialogClickEvent {

    public FillSmsCodeEvent() {
        tag = 0;
    }
}
