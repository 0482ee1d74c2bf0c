package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports that buying chapterId of bookId was cancelled, for the screen className that asked
 * with result event eventName; tag is always 2.
 */
public class BuyCancelEvent extends DialogClickEvent {

    public String bookId;
    public String chapterId;
    public String eventName;
    public String className;

    public BuyCancelEvent(String bookId, String chapterId, String eventName) {
        tag = 2;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventName = eventName;
    }
}
