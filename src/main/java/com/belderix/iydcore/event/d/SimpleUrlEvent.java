/*
 * Wraps a single URL for a DialogClickEvent; the constructor stores it and leaves the inherited
 * tag as DialogClickEvent sets it.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

public class SimpleUrlEvent extends DialogClickEvent {

    public String url;

    public SimpleUrlEvent(String url) {
        this.url = url;
    }

}
