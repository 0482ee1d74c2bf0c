package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for what follows chapterId of bookId; comment marks a request
 * from the comment screen. Tag is always 0.
 */
public class DownloadNextEvent extends DialogClickEvent {

    public String bookId;
    public String chapterId;
    public boolean comment;
    public Class<?> activityClass;

    public DownloadNextEvent(String bookId, String chapterId, Class<?> activityClass) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.activityClass = activityClass;
    }

    public DownloadNextEvent(String bookId, String chapterId, boolean comment, Class<?> activityClass) {
        this(bookId, chapterId, activityClass);
        this.comment = comment;
    }
}
