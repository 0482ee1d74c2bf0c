/*
 * Asks for one chapter of one book and names a class and an event by string; every instance is
 * built with tag 0.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.DialogClickEvent;

public class DownloadChapterEvent extends DialogClickEvent {
    public String bookId;
    public String chapterId;
    public String clsName;
    public String eventName;

    public DownloadChapterEvent(String bookId, String chapterId, String clsName, String eventName) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.clsName = clsName;
        this.eventName = eventName;
        tag = 0;
    }

    @Override
    public String toString() {
        // The label printed is OneOrderEvent rather than the class name. tag is not printed, so
        // log lines show only the four string fields.
        return "OneOrderEvent{" +
                "bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", clsName='" + clsName + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
