/*
 * The constructor fixes the tag and stores all four values as given. The Bundle is kept by
 * reference, so changes the caller makes to it after posting are seen by the receiver.
 */
package com.belderix.iydcore.event.bookcity;

import android.os.Bundle;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of fromClass, for the chapter list screen of a book-city book; bundle carries
 * the state of the book. Tag is always 0.
 */
public class OpenBookCityChapterEvent extends DialogClickEvent {

    public Class<?> fromClass;
    public String bookId;
    public String bookName;
    public Bundle bundle;

    public OpenBookCityChapterEvent(Class<?> fromClass, String bookId, String bookName, Bundle bundle) {
        tag = 0;
        this.fromClass = fromClass;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bundle = bundle;
    }
}
