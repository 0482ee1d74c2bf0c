/*
 * Holds either a bookmark save result built from a book and a bookmark, or a tag 0 form with an id
 * and a position, all read through getters.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydtools.app.DialogClickEvent;

public class BookmarkSaveEvent extends DialogClickEvent {
    private Bookmark2 bookmark;
    private Book book;
    private Long id;
    private Long position;
    private String msg;


    public BookmarkSaveEvent(Book book, Bookmark2 bookmark, String msg) {
        // The caller's message is kept only when both objects are present, giving tag 1; otherwise
        // tag 2 replaces it with a fixed text, and since book is checked first, both null yields
        // the book message and stores neither object.
        this.msg = msg;
        if (book == null) {
            this.tag = 2;
            this.msg = "book对象为空";
        } else if (bookmark == null) {
            this.tag = 2;
            this.msg = "bookmark对象为空";
        } else {
            this.tag = 1;
            this.book = book;
            this.bookmark = bookmark;
        }

    }

    public BookmarkSaveEvent(Long id, Long position) {
        this.tag = 0;
        this.id = id;
        this.position = position;
    }

    public Book getBook() {
        return book;
    }

    public Long getId() {
        return id;
    }

    public Bookmark2 getBookmark() {
        return bookmark;
    }

    public Long getPosition() {
        return position;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * In the request form the second id, kept as position, names the bookmark.
     */
    public Long getBookmarkId() {
        return getPosition();
    }
}
