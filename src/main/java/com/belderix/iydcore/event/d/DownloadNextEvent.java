/*
 * A value object posted as an event. The three-argument constructor fills the ids and the caller
 * with comment false. The four-argument one delegates to it before setting comment, so both forms
 * end up with tag 1.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tells, on behalf of activityClass, that chapterId of bookId is shown (or, with comment, that a
 * comment on it was sent), so the reader fetches that chapter's comments. Tag is always 1.
 */
public class DownloadNextEvent extends DialogClickEvent {

    public String bookId;
    public String chapterId;
    /**
     * Stays false unless the four-argument constructor sets it.
     */
    public boolean comment;
    public Class<?> activityClass;

    public DownloadNextEvent(String bookId, String chapterId, Class<?> activityClass) {
        tag = 1;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.activityClass = activityClass;
    }

    public DownloadNextEvent(String bookId, String chapterId, boolean comment, Class<?> activityClass) {
        this(bookId, chapterId, activityClass);
        this.comment = comment;
    }
}
