/*
 * Unlike the other events, the fields are private with plain getters and setters and there is no
 * constructor. The poster sets bookId, url and callback one at a time before posting, and the tag
 * is not touched here.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks whether the book bookId is collected, for the page at url whose script function callback
 * gets the answer.
 */
public class CollectBookStatusEvent extends DialogClickEvent {

    private String bookId;
    private String callback;
    private String url;

    public String getBookId() {
        return bookId;
    }

    public String getCallback() {
        return callback;
    }

    public String getUrl() {
        return url;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
