/*
 * tag is set to 0 on creation; keepBook stays false unless the sender sets it after construction.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks open screens to close; keepBook tells the reader to keep its book open.
 */
public class ActivityCloseEvent extends DialogClickEvent {

    public boolean keepBook;

    public ActivityCloseEvent() {
        tag = 0;
    }
}
