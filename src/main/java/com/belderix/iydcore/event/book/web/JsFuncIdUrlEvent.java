package com.belderix.iydcore.event.book.web;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks about the item id for the page at url, whose script function jsFunc gets the answer; tag
 * is always 0.
 */
public class JsFuncIdUrlEvent extends DialogClickEvent {

    public String jsFunc;
    public String id;
    public String url;

    public JsFuncIdUrlEvent(String jsFunc, String id, String url) {
        tag = 0;
        this.jsFunc = jsFunc;
        this.id = id;
        this.url = url;
    }
}
