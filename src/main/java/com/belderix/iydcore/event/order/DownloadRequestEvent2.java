package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.DialogClickEvent;

public class DownloadRequestEvent2 extends DialogClickEvent {
    public String bookId;
    public String chapterTitle;
    public String clsName, eventName;

    /**
     * Asks to order and download the PDF book bookId; chapterTitle carries its PDF option (e.g.
     * "download"). Tag is always 0.
     */
    public DownloadRequestEvent2(String bookId, String chapterTitle, String clsName, String eventName) {
        this.bookId = bookId;
        this.chapterTitle = chapterTitle;
        this.clsName = clsName;
        this.eventName = eventName;
        tag = 0;
    }
}
