/*
 * Holds no data beyond tag, which the constructor derives from done.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Tag 1 when the order is done, 2 when it is not.
 */
public class OrderDoneEvent extends DialogClickEvent {

    public OrderDoneEvent(boolean done) {
        tag = done ? 1 : 2;
    }
}
