/*
 * Event asking to launch a book list, with an activity class and a class name in both forms. Tag 0
 * also carries the books and a group id; tag 1 carries only the class name.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class BookListLaunchEvent extends DialogClickEvent {

    /**
     * Private and read through getBooks. It is null in the tag 1 form, where groupId also stays 0.
     */
    private List<Book> books;
    private long groupId;
    public Class<?> activityClass;
    public String clsName;

    public BookListLaunchEvent(String clsName, Class<?> activityClass) {
        this.activityClass = activityClass;
        this.clsName = clsName;
        tag = 1;
    }

    public BookListLaunchEvent(List<Book> books, long groupId, String clsName, Class<?> activityClass) {
        this.books = books;
        this.groupId = groupId;
        this.clsName = clsName;
        this.activityClass = activityClass;
        tag = 0;
    }

    public long getGroupId() {
        return groupId;
    }

    public List<Book> getBooks() {
        return books;
    }

}
