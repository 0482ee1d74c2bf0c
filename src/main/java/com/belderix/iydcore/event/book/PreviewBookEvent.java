package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for option (for example "preview") on the book bookId, with
 * the url of the page that asked; tag is always 0.
 */
public class PreviewBookEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String bookId;
    public String option;
    public String url;

    public PreviewBookEvent(Class<?> activityClass, String bookId, String option, String url) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.option = option;
        this.url = url;
    }
}
