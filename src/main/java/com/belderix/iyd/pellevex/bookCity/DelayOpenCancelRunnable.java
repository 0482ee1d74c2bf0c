/*
 * run sleeps for DELAY_MILLIS, appends a trace line to OpenOrderCancelActivity.txt in the log
 * folder, then calls openCancelActivity with the event and book it was built with.
 */
package com.belderix.iyd.pellevex.bookCity;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.bookcity.OpenOrderCancelEvent;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;

/**
 * Opens the order cancel page a moment later, off the event thread, so that the pay screen the
 * user just left has closed first.
 */
class DelayOpenCancelRunnable implements Runnable {

    private static final long DELAY_MILLIS = 500;

    final OpenOrderCancelActivityAction cancelAction;
    final OpenOrderCancelEvent cancelEvent;
    final Book book;

    DelayOpenCancelRunnable(OpenOrderCancelActivityAction action, OpenOrderCancelEvent event, Book book) {
        this.cancelAction = action;
        this.cancelEvent = event;
        this.book = book;
    }

    @Override
    public void run() {
        try {
            // The sleep blocks the running thread for half a second; an interrupt is printed and
            // the page still opens, only sooner.
            Thread.sleep(DELAY_MILLIS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        FileUtil.appendStringToFile("delayOpenCancelActivity 22222 \n",
                StoragePaths.getLogDir() + "OpenOrderCancelActivity.txt");
        cancelAction.openCancelActivity(cancelEvent, book);
    }
}
