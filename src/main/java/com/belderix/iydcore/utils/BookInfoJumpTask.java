/*
 * Deferred step of SpecialUrlHelper.handleBookInfoUrl. When the main handler runs it, it posts a
 * BookLaunchEvent carrying the calling screen's class and the book id to the application event
 * bus.
 */
package com.belderix.iydcore.utils;

import com.belderix.iydcore.event.f.BookLaunchEvent;
import com.belderix.iydtools.app.IydBaseApplication;

final class BookInfoJumpTask implements Runnable {

    final IydBaseApplication application;
    final Class activity;
    final String bookId;

    BookInfoJumpTask(IydBaseApplication application, Class activity, String bookId) {
        this.application = application;
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        application.getEventBus().post(new BookLaunchEvent(activity, bookId));
    }
}
