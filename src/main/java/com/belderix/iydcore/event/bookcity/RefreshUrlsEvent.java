/*
 * Stores url unchecked beside the inherited tag, in a public field that stays writable after
 * construction.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the web pages at url to refresh; tag is always 0.
 */
public class RefreshUrlsEvent extends DialogClickEvent {

    public String url;

    public RefreshUrlsEvent(String url) {
        tag = 0;
        this.url = url;
    }
}
