/*
 * Event carrying a group id, a list of BookClassification values, a visibility flag, an activity
 * class and an action code, always with tag 1.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class ShelfLoadEvent extends DialogClickEvent {

    private List<BookClassification> books;
    private boolean visible = true;
    public Class<?> activityClass;
    /**
     * Starts at 1, but the only constructor overwrites it with the caller's value.
     */
    public int action = 1;
    private long groupId = 0;

    public ShelfLoadEvent(long groupId, List<BookClassification> books, boolean visible, Class<?> activityClass, int action) {
        tag = 1;
        this.books = books;
        this.visible = visible;
        this.activityClass = activityClass;
        this.action = action;
        this.groupId = groupId;
    }

    public boolean isVisible() {
        return visible;
    }

}
