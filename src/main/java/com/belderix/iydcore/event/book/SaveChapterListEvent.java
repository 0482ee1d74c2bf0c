/*
 * Carries the same payload as BookcityChapterEvent, but through a constructor that also fixes the
 * tag; the chapter list stored is the caller's object, not a copy.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.book.BookChapters;

/**
 * Asks to store the chapter list of a book-city book; tag is always 0.
 */
public class SaveChapterListEvent extends DialogClickEvent {

    public BookChapters chapterListCache;

    public SaveChapterListEvent(BookChapters chapterListCache) {
        tag = 0;
        this.chapterListCache = chapterListCache;
    }
}
