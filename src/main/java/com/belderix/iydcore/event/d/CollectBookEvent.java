/*
 * Holds a book's id and display details for a DialogClickEvent. There is no constructor, so every
 * field starts null or 0 until a caller sets it.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class CollectBookEvent extends DialogClickEvent {

    /**
     * Only bookId and cover have accessors; the other private fields are read here only by
     * toString.
     */
    private String bookId;
    private String bookName;
    private String author;
    private String summary;
    private String icon;
    private String cover;
    private int starLevel;

    /**
     * source, origin and type are public, and callers assign them directly.
     */
    public String source;
    public String origin;
    public int type;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Lists the id, name, author, summary, icon and starLevel, leaving out cover, source, origin
     * and type. starLevel is quoted like a string, for example starLevel='3'.
     */
    @Override
    public String toString() {
        return "CollectBookEvent{" +
                "bookId='" + bookId + '\'' +
                ", bookName='" + bookName + '\'' +
                ", author='" + author + '\'' +
                ", summary='" + summary + '\'' +
                ", icon='" + icon + '\'' +
                ", starLevel='" + starLevel + '\'' +
                '}';
    }
}
