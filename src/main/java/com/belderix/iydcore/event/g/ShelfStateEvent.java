/*
 * Event whose boolean constructor sets tag 1 and whose empty constructor leaves tag as inherited.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class ShelfStateEvent extends DialogClickEvent {

    public ShelfStateEvent(boolean hasItem) {
        tag = 1;
    }

    public ShelfStateEvent() {
    }

}
