/*
 * The three-argument constructor builds the request but leaves className unset, so the poster
 * assigns it afterwards. The boolean constructor builds the answer with only the tag set.
 */
package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks, after an order was cancelled, for the order cancelled screen of chapterId of bookId,
 * for the screen className and the result event eventName; the answer is tag 1 when the screen
 * was opened, else tag 2.
 */
public class OpenOrderCancelEvent extends DialogClickEvent {

    public String bookId;
    public String chapterId;
    public String eventName;
    public String className;

    public OpenOrderCancelEvent(String bookId, String chapterId, String eventName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventName = eventName;
    }

    public OpenOrderCancelEvent(boolean success) {
        // true gives tag 1 and false gives tag 2; no book, chapter or event name is carried in the
        // answer.
        tag = success ? 1 : 2;
    }
}
