/*
 * Holds an Activity class, a url, a book id, a handler id and a chapter id for a DialogClickEvent.
 * One constructor sets all five and marks tag 0. toString prints the four strings but not the
 * class or the tag.
 */
package com.belderix.iydcore.event.d;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class WebviewCheckChapterExitEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public String url;
    public String bookId;
    //处理者id
    public String handlerId;
    //章节id
    public String chapterId;

    /**
     * Parameters come in the order cls, url, bookId, handlerId, chapterId; each is stored as
     * passed, including null.
     */
    public WebviewCheckChapterExitEvent(Class<? extends Activity> cls, String url, String bookId, String handlerId, String chapterId) {
        tag = 0;
        this.activityClass = cls;
        this.bookId = bookId;
        this.url = url;
        this.handlerId = handlerId;
        this.chapterId = chapterId;
    }

    @Override
    public String toString() {
        return "WebviewCheckChapterExitEvent{" +
                "url='" + url + '\'' +
                ", bookId='" + bookId + '\'' +
                ", handlerId='" + handlerId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                '}';
    }
}
