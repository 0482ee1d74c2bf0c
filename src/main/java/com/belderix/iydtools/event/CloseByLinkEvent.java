/*
 * Holds nothing but tag, which the constructor sets to 0 for every instance.
 */
package com.belderix.iydtools.event;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Event with no data, posted after a link has been followed so the payment screens close.
 */
public class CloseByLinkEvent extends DialogClickEvent {

    public CloseByLinkEvent() {
        tag = 0;
    }
}
