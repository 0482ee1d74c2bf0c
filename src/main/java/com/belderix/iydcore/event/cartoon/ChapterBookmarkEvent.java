package com.belderix.iydcore.event.cartoon;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of activityClass, for the chapter bookmarks of bookId of the given type; tag is
 * always 0.
 */
public class ChapterBookmarkEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String bookId;
    public byte type;

    public ChapterBookmarkEvent(Class<?> activityClass, String bookId, byte type) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.type = type;
    }
}
