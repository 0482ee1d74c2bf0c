/*
 * The constructor only sets tag 0, and no book ids travel with the request.
 */
package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the shelf books that have updates, after a push said so; it carries no data.
 */
public class PushBookUpdateEvent extends DialogClickEvent {

    public PushBookUpdateEvent() {
        tag = 0;
    }
}
