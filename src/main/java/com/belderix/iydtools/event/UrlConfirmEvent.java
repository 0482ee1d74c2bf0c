/*
 * Carrier of two strings; the constructor fixes tag at 0 and stores url and title unchanged, nulls
 * included.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries a confirmed url and the title of the page it came from; tag is always 0.
 */
public class UrlConfirmEvent extends DialogClickEvent {

    public String url;
    public String title;

    public UrlConfirmEvent(String url, String title) {
        tag = 0;
        this.url = url;
        this.title = title;
    }
}
