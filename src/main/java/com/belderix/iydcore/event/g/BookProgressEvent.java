/*
 * Event about a book's progress in four forms, each with an activity class and its own tag. Tag 0
 * carries a Book, 1 a Book with a source string, 2 a book id, and 8 a book id with an integer
 * progress.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.app.DialogClickEvent;

public class BookProgressEvent extends DialogClickEvent {

    public Class<?> activityClass;
    public String bookId;
    public Book book;
    public String source;
    /**
     * Only set in the tag 8 form; it stays 0 in the others.
     */
    public int progress;

    public BookProgressEvent(Book book, Class<?> activityClass) {
        this.book = book;
        this.activityClass = activityClass;
        tag = 0;
    }
    
    public BookProgressEvent(String bookId, Class<?> activityClass){
        this.activityClass = activityClass;
        this.bookId = bookId;
        tag = 2;
    }
    
    public BookProgressEvent(String bookId, int progress, Class<?> activityClass){
        this.bookId = bookId;
        this.progress = progress;
        this.activityClass = activityClass;
        tag = 8;
    }

    public BookProgressEvent(Book book, String source, Class<?> activityClass) {
        this.book = book;
        this.source = source;
        this.activityClass = activityClass;
        tag = 1;
    }

}
