package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.DialogClickEvent;

public class DownloadRequestEvent2 extends DialogClickEvent {
    public String bookId;
    public String chapterTitle;
    public String clsName, eventName;

    /**
     * Identifies the chapter by title rather than id; tag is always 0.
     */
    public DownloadRequestEvent2(String bookId, String chapterTitle, String clsName, String eventName) {
        this.bookId = bookId;
        this.chapterTitle = chapterTitle;
        this.clsName = clsName;
        this.eventName = eventName;
        tag = 0;
    }
}
