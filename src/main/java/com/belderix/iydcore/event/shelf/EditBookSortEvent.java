/*
 * The only constructor builds the tag-1 answer and names the target screen twice, by name and by
 * class. groupId is initialised to -1 and books is left null.
 */
package com.belderix.iydcore.event.shelf;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Tag 0 asks to move books into the category groupId; the answer goes back to the screen of
 * clsName and activityClass with tag 1.
 */
public class EditBookSortEvent extends DialogClickEvent {

    public String clsName;
    public Class<?> activityClass;
    private long groupId = -1;
    private List<Book> books;

    public EditBookSortEvent(String clsName, Class<?> activityClass) {
        tag = 1;
        this.clsName = clsName;
        this.activityClass = activityClass;
    }

    public long getGroupId() {
        return groupId;
    }

    public List<Book> getBooks() {
        return books;
    }
}
