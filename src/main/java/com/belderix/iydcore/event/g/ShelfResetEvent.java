/*
 * Event with no data whose constructor always sets tag 1.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class ShelfResetEvent extends DialogClickEvent {

    public ShelfResetEvent() {
        tag = 1;
    }

}
