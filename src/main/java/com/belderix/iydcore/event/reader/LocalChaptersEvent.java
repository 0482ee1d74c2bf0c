/*
 * Carries a local chapter exchange for an Activity class in three forms, each also holding a
 * transferData string: tag 0 asks with a book and chapter id, tag 1 holds a string array of
 * chapter data, and tag 2 holds nothing else.
 */
package com.belderix.iydcore.event.reader;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.Arrays;

public class LocalChaptersEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public String bookId;
    public String chapterId;
    public String[] data;
    public String transferData;

    public LocalChaptersEvent(Class<? extends Activity> activityClass, String[] data, String transferData) {
        this.activityClass = activityClass;
        // Keeps the caller's array itself, so changes to its elements show here.
        this.data = data;
        this.transferData = transferData;
        this.tag = 1;
    }

    public LocalChaptersEvent(Class<? extends Activity> activityClass, String bookId, String chapterId, String transferData) {
        this.tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.transferData = transferData;
    }

    public LocalChaptersEvent(Class<? extends Activity> activityClass, String transferData) {
        this.tag = 2;
        this.activityClass = activityClass;
        this.transferData = transferData;
    }

    @Override
    public String toString() {
        return "GetLocalChaptersEvent{" +
                "bookId='" + bookId + '\'' +
                ", cls=" + activityClass +
                ", chapterId='" + chapterId + '\'' +
                ", data=" + Arrays.toString(data) +
                ", transferData='" + transferData + '\'' +
                '}';
    }
}
