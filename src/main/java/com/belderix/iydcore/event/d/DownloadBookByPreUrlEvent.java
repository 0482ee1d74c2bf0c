/*
 * Describes a book download from a list of URLs, tied to a book id, a chapter id, an Activity
 * class and an event name. The single constructor fixes all five and sets the inherited tag to 0.
 * toString shows every field except the tag.
 */
package com.belderix.iydcore.event.d;

import java.util.Arrays;

import com.belderix.iydtools.app.DialogClickEvent;

public class DownloadBookByPreUrlEvent extends DialogClickEvent {
    public String[] urls;
    public Class<?> activityClass;
    public String bookId;
    public String chapterId;
    public String eventName;

    /**
     * The urls array reference is stored as given, so later changes to the caller's array show
     * through this event.
     */
    public DownloadBookByPreUrlEvent(String[] urls, Class<?> cls, String bookId, String chapterId, String eventName) {
        this.urls = urls;
        this.activityClass = cls;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventName = eventName;
        tag = 0;
    }

    /**
     * Arrays.toString renders the URLs as, for example, [a, b], and prints null for a null array.
     */
    @Override
    public String toString() {
        return "DownloadBookByPreUrlEvent{" +
                "urls=" + Arrays.toString(urls) +
                ", cls=" + activityClass +
                ", bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
