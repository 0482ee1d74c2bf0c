package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks to remove the bookmarks of the given type at a position of a chapter; the answer
 * carries the ids of the removed bookmarks.
 */
public class ClearBookmarkEvent extends DialogClickEvent {

    public int type;
    public long bookId;
    public String chapterId;
    public String startPos;
    public List<Long> ids;

    public ClearBookmarkEvent(int type, long bookId, String chapterId, String startPos) {
        tag = 0;
        this.type = type;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.startPos = startPos;
    }
}
