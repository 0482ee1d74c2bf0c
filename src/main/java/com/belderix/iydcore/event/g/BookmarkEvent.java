/*
 * Event about bookmarks. The no-argument form sets tag 2 and the class-only form tag 1. The two
 * remaining forms set tag 0: one carries a shelf id and remark, the other a Bookmark2.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.DialogClickEvent;

public class BookmarkEvent extends DialogClickEvent {

    public String remark;
    public Class<?> activityClass;
    public Bookmark2 bookmark;
    /**
     * Keeps -1 unless the shelf-id form sets it, so -1 means no shelf id was given.
     */
    public long bookshelfId = -1;

    public BookmarkEvent() {
        tag = 2;
    }

    public BookmarkEvent(Class<?> activityClass) {
        this.activityClass = activityClass;
        tag = 1;
    }

    public BookmarkEvent(Class<?> activityClass, long bookshelfId, String remark) {
        this.activityClass = activityClass;
        this.bookshelfId = bookshelfId;
        this.remark = remark;
        tag = 0;
    }

    public BookmarkEvent(Class<?> activityClass, Bookmark2 bookmark) {
        this.activityClass = activityClass;
        this.bookmark = bookmark;
        tag = 0;
    }

}
