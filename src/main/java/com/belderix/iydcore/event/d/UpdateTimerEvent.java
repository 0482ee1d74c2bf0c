/*
 * The constructor stores action and never sets tag, so tag keeps whatever DialogClickEvent gives
 * it.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Listening timer news: action "updatetimer" or "listenover".
 */
public class UpdateTimerEvent extends DialogClickEvent {

    public String action;

    public UpdateTimerEvent(String action) {
        this.action = action;
    }
}
