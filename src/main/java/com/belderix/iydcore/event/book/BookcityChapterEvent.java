/*
 * There is no constructor, so the poster sets chapterData before posting; the tag is not assigned
 * here.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.book.BookChapters;

/**
 * Asks to store the chapter list of a book-city book.
 */
public class BookcityChapterEvent extends DialogClickEvent {

    public BookChapters chapterData;
}
