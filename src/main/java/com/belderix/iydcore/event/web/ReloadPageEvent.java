package com.belderix.iydcore.event.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web page to reload; it carries no data.
 */
public class ReloadPageEvent extends DialogClickEvent {

    public ReloadPageEvent() {
        tag = 0;
    }
}
