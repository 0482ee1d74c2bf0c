/*
 * Describes a text selection in a book chapter, with start and end positions, the Activity class
 * and an x, y point; the constructor sets tag 0.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

public class NoteSelectEvent extends DialogClickEvent {

    public long bookKey;
    public String chapterId;
    public Class<?> activityClass;
    public String startPos;
    public String endPos;
    /**
     * selectedText, endOffset and endChapterId are not constructor arguments and stay null or 0
     * until assigned directly.
     */
    public String selectedText;
    public long endOffset;
    public String endChapterId;
    public float x;
    public float y;

    public NoteSelectEvent(long bookKey, String chapterId, String startPos, String endPos, Class<?> activityClass, float x, float y) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.activityClass = activityClass;
        this.x = x;
        this.y = y;
        this.tag = 0;
    }
}
