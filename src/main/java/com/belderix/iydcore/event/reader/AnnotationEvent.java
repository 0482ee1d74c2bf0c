/*
 * Extends NoteData with an Activity class, forwarding the other eleven arguments in the same order
 * to the NoteData constructor that sets tag 0, so every instance starts in that form.
 */
package com.belderix.iydcore.event.reader;

import android.app.Activity;

public class AnnotationEvent extends NoteData {

    private Class<? extends Activity> activityClass;

    public AnnotationEvent(Class<? extends Activity> activityClass, long bookKey, String chapterId, String chapterName, String startPos, String endPos, int kind, String style, String colorHex,
                           String updateTime, float percent, String note) {
        super(bookKey, chapterId, chapterName, startPos, endPos, kind, style, colorHex, updateTime, percent, note);
        this.activityClass = activityClass;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }
}
