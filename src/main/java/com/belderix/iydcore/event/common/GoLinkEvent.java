/*
 * The constructor stores url unchecked and openWeb as given, both in public fields, and fixes the
 * tag at 0.
 */
package com.belderix.iydcore.event.common;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to follow the link url; openWeb opens it in the web screen. Tag is always 0.
 */
public class GoLinkEvent extends DialogClickEvent {

    public String url;
    public boolean openWeb;

    public GoLinkEvent(String url, boolean openWeb) {
        tag = 0;
        this.url = url;
        this.openWeb = openWeb;
    }
}
