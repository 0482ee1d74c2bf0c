package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.SyncAction;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 0 asks to add, rename or delete a shelf category (action); the answer has tag 1 with the
 * category id, its title and visibility, or tag 2 on failure.
 */
public class EditShelfSortEvent extends DialogClickEvent {

    private int action;
    private String name;
    private String groupName;
    private BookClassification group;
    private long id;
    private String bookTitle;
    private boolean visible;

    public EditShelfSortEvent(int tag, int action) {
        this.tag = tag;
        this.action = action;
    }

    /**
     * Renames the category group to groupName.
     */
    public EditShelfSortEvent(BookClassification group, String groupName) {
        this.action = SyncAction.ACTION_SYNC;
        this.group = group;
        this.groupName = groupName;
        tag = 0;
    }

    /**
     * Adds a category of the given name.
     */
    public EditShelfSortEvent(String name) {
        this.action = SyncAction.ACTION_UPDATE;
        this.name = name;
        tag = 0;
    }

    public int getAction() {
        return action;
    }

    public String getName() {
        return name;
    }

    public String getGroupName() {
        return groupName;
    }

    public BookClassification getGroup() {
        return group;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
