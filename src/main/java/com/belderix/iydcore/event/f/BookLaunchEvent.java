/*
 * Event pairing an activity class with a book id string. The constructor does not check either
 * value for null.
 */
package com.belderix.iydcore.event.f;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookLaunchEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public String bookId;

    public BookLaunchEvent(Class<? extends Activity> activityClass, String bookId) {
        this.activityClass = activityClass;
        this.bookId = bookId;
    }

}
