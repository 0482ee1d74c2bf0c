/*
 * Neither constructor sets tag. The empty one leaves bookId null, and isFinish stays false unless
 * the sender sets it.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks screens to dismiss their loading dialog; isFinish asks them to close as well.
 */
public class DismissLoadingEvent extends DialogClickEvent {

    public String bookId;
    public boolean isFinish;

    public DismissLoadingEvent() {
    }

    public DismissLoadingEvent(String bookId) {
        this.bookId = bookId;
    }
}
