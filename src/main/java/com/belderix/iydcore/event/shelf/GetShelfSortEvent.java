/*
 * Built only as the answer, so the constructor fixes tag 1. It copies the request's screen class
 * and action back, so a listener can pick out the reply to its own request.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks for the shelf categories; tag 1 answers with them, the number of all books, and the
 * visible flag, screen and action of the request.
 */
public class GetShelfSortEvent extends DialogClickEvent {

    public long bookTotal;
    public List<BookClassification> groups;
    public Class<?> activityClass;
    public int action;
    private boolean visible;

    /**
     * The groups list is kept by reference, not copied. The visible flag is private and is read
     * through isVisible.
     */
    public GetShelfSortEvent(long bookTotal, List<BookClassification> groups, boolean visible, Class<?> activityClass, int action) {
        tag = 1;
        this.bookTotal = bookTotal;
        this.groups = groups;
        this.visible = visible;
        this.activityClass = activityClass;
        this.action = action;
    }

    public boolean isVisible() {
        return visible;
    }
}
