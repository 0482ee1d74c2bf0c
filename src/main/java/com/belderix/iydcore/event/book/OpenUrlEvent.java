/*
 * The one constructor fixes the tag and stores url without any check, so a null or empty url
 * reaches the subscriber unchanged.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to open url; openWeb opens it in the web screen. Tag is always 0.
 */
public class OpenUrlEvent extends DialogClickEvent {

    public String url;
    public boolean openWeb;

    public OpenUrlEvent(String url, boolean openWeb) {
        tag = 0;
        this.url = url;
        this.openWeb = openWeb;
    }
}
