package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;
import com.belderix.iydtools.chapter.BookcityChapters;

/**
 * Asks to store the chapter list of a book-city book.
 */
public class BookcityChapterEvent extends DialogClickEvent {

    public BookcityChapters chapterData;
}
