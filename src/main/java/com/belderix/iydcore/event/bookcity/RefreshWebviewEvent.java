package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the page at parentUrl to run the script js; tag is always 0.
 */
public class RefreshWebviewEvent extends DialogClickEvent {

    public String parentUrl;
    public String js;

    public RefreshWebviewEvent(String parentUrl, String js) {
        tag = 0;
        this.parentUrl = parentUrl;
        this.js = js;
    }
}
