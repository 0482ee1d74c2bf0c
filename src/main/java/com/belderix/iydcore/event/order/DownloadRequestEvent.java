/*
 * Like a single-chapter request, but with a list of chapter ids; tag is always 0 at construction.
 */
package com.belderix.iydcore.event.order;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class DownloadRequestEvent extends DialogClickEvent {
    public String bookId;
    public List<String> chapterIds;
    /**
     * isPreDownload and isOrderDownload are not constructor parameters, so they stay false and
     * true unless changed later. chapterIds holds the reference that was passed in.
     */
    public boolean isPreDownload = false;
    public boolean isCurrent = true;
    public boolean isOrderDownload = true;
    public String clsName, eventName;

    public DownloadRequestEvent(String bookId, List<String> chapterIds, boolean isCurrent, String clsName, String eventName) {
        this.bookId = bookId;
        this.chapterIds = chapterIds;
        this.isCurrent = isCurrent;
        this.clsName = clsName;
        this.eventName = eventName;
        tag = 0;
    }
}
