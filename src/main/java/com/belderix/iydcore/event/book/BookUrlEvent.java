package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks about the book bookId for the page at url, whose script function jsFunc gets the answer.
 */
public class BookUrlEvent extends DialogClickEvent {

    private String url;
    private String bookId;
    private String jsFunc;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setJsFunc(String jsFunc) {
        this.jsFunc = jsFunc;
    }
}
