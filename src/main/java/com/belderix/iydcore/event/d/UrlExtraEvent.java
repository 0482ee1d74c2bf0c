/*
 * Pairs a url with an extra string; both are public and set by the constructor, which also sets
 * tag 0.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class UrlExtraEvent extends DialogClickEvent {

    public String url;
    public String extra;

    public UrlExtraEvent(String url, String extra) {
        tag = 0;
        this.url = url;
        this.extra = extra;
    }
}
