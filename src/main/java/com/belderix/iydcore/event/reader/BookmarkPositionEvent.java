/*
 * Describes a bookmark lookup or its result for an Activity class, with a byte type. Four
 * constructors set tag 0 and fill progressively more locators: the book key, then the chapter id,
 * then the start position. The list constructor sets tag 1 and keeps the given bookmarks. The Book
 * is attached afterwards through setBook, and shouldToast depends only on the inherited failure
 * check.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

public class BookmarkPositionEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public byte type;
    public String startPos;
    /**
     * Defaults to 0 when the two-argument constructor is used, and chapterId and startPos stay
     * null unless their constructors set them.
     */
    public long bookKey;
    public String chapterId;
    private Book book;
    public List<Bookmark2> bookmarks;


    public BookmarkPositionEvent(Class<?> activityClass, byte type) {
        this.type = type;
        this.activityClass = activityClass;
        tag = 0;
    }

    public BookmarkPositionEvent(Class<?> activityClass, long bookKey, byte type) {
        this.bookKey = bookKey;
        this.type = type;
        this.activityClass = activityClass;
        tag = 0;
    }

    public BookmarkPositionEvent(Class<?> activityClass, long bookKey, String chapterId, byte type) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.type = type;
        this.activityClass = activityClass;
        tag = 0;
    }

    public BookmarkPositionEvent(Class<?> activityClass, long bookKey, String chapterId, String startPos, byte type) {
        this.bookKey = bookKey;
        this.chapterId = chapterId;
        this.type = type;
        this.activityClass = activityClass;
        this.startPos = startPos;
        tag = 0;
    }

    public BookmarkPositionEvent(Class<?> activityClass, List<Bookmark2> bookmarks, byte type) {
        // Stores the caller's list itself, not a copy.
        this.bookmarks = bookmarks;
        this.activityClass = activityClass;
        this.type = type;
        tag = 1;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }


    /**
     * Only a failed answer is reported to the user.
     */
    public boolean shouldToast() {
        return isFailed();
    }
}
