/*
 * Holds one url string; tag is not set here and keeps DialogClickEvent's default.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Carries the url of a page that failed to load.
 */
public class WebLoadErrorEvent extends DialogClickEvent {

    public String url;

    public WebLoadErrorEvent(String url) {
        this.url = url;
    }
}
