/*
 * Holds a title and a url behind getters and setters. The constructor only sets tag 0, so both
 * values are null until a caller sets them.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class UrlDataEvent extends DialogClickEvent {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UrlDataEvent() {
        tag = 0;
    }
}
