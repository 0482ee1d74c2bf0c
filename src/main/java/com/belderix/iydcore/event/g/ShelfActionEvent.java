/*
 * Event describing one shelf action, whose action code depends on the constructor used. The forms
 * sync a group with its name, delete a book by id and title, update by name, or pass any tag and
 * action the caller gives. Fields are private behind getters, and only id, bookTitle and visible
 * can be changed after construction.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.SyncAction;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.DialogClickEvent;

public class ShelfActionEvent extends DialogClickEvent {

    /**
     * Defaults to an empty string, not null, so getName returns a non-null value unless the name
     * form is given null.
     */
    private String name = "";
    /**
     * A boxed Long that starts at -1; setId accepts null as well.
     */
    private Long id = -1L;
    private int action = -1;
    private BookClassification group;
    private String groupName;
    private String bookTitle;
    private boolean visible = true;

    public ShelfActionEvent(int tag, int action) {
        this.tag = tag;
        this.action = action;
    }

    public ShelfActionEvent(BookClassification group, String groupName) {
        this.action = SyncAction.ACTION_SYNC;
        this.group = group;
        this.groupName = groupName;
        tag = 0;
    }

    public ShelfActionEvent(Long id, String bookTitle) {
        this.action = SyncAction.DELETE;
        this.bookTitle = bookTitle;
        this.id = id;
        tag = 0;
    }

    public ShelfActionEvent(String name) {
        this.action = SyncAction.ACTION_UPDATE;
        this.name = name;
        tag = 0;
    }

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAction() {
        return action;
    }

    public BookClassification getGroup() {
        return group;
    }

    public String getGroupName() {
        return groupName;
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
