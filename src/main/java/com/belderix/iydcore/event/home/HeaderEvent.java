/*
 * The constructor only sets tag 0, and there is no answer form in this class.
 */
package com.belderix.iydcore.event.home;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the header of the main screen; it carries no data.
 */
public class HeaderEvent extends DialogClickEvent {

    public HeaderEvent() {
        tag = 0;
    }
}
