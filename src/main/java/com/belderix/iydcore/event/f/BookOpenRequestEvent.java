/*
 * Event asking to open a book, built in one of four shapes that set tag so a receiver can tell
 * them apart. Tag 0 is an activity plus an id, with or without an explicit animate flag; tag 1
 * also brings a BookDetail and a refresh flag; tag 2 is the bare id.
 */
package com.belderix.iydcore.event.f;

import android.app.Activity;

import com.belderix.iydcore.dao.book.BookDetail;
import com.belderix.iydtools.app.DialogClickEvent;

public class BookOpenRequestEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public String bookId;
    public boolean refresh;
    public BookDetail bookInfo;
    public boolean animate;

    public BookOpenRequestEvent(String bookId) {
        tag = 2;
        this.bookId = bookId;
    }

    public BookOpenRequestEvent(Class<? extends Activity> activityClass, String bookId) {
        tag = 0;
        // Animate defaults to true for this form only. The three-argument form lets the caller
        // choose, and the tag 1 form leaves it false.
        animate = true;
        this.activityClass = activityClass;
        this.bookId = bookId;
    }

    public BookOpenRequestEvent(Class<? extends Activity> activityClass, BookDetail bookInfo, String bookId, boolean refresh) {
        tag = 1;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.bookInfo = bookInfo;
        this.refresh = refresh;
    }

    public BookOpenRequestEvent(Class<? extends Activity> activityClass, String bookId, boolean animate) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.animate = animate;
    }


    /**
     * Tag 2, the id-only form, is the answer when the brief could not be fetched.
     */
    public boolean isNetworkError() {
        return tag == 2;
    }
}
