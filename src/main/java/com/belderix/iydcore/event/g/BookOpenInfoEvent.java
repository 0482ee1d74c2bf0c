/*
 * Event built in one of two ways. One form sets whatever tag the caller passes and leaves the
 * other fields null; the other sets tag 0 and carries an activity class, a title and a book path.
 */
package com.belderix.iydcore.event.g;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

public class BookOpenInfoEvent extends DialogClickEvent {

    public Class<? extends Activity> activityClass;
    public String title;
    public String bookPath;

    public BookOpenInfoEvent(int tag) {
        this.tag = tag;
    }

    public BookOpenInfoEvent(Class<? extends Activity> activityClass, String title, String bookPath) {
        tag = 0;
        this.activityClass = activityClass;
        this.title = title;
        this.bookPath = bookPath;
    }

}
