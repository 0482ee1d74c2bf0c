/*
 * Carries the Activity class, book id, chapter id and event name of a chapter opening, with an
 * optional duration; neither constructor sets tag.
 */
package com.belderix.iydcore.event.reader;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class ChapterOpenEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public String bookId;
    public String chapterId;
    /**
     * Keeps -1 when the four-argument constructor is used; only the five-argument one replaces it.
     */
    public long duration = -1;
    public String eventName;

    public ChapterOpenEvent(Class<? extends Activity> activityClass, long duration, String bookId, String chapterId, String eventName) {
        this.activityClass = activityClass;
        this.duration = duration;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventName = eventName;
    }

    public ChapterOpenEvent(Class<? extends Activity> activityClass, String bookId, String chapterId, String eventName) {
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.eventName = eventName;
    }

}
