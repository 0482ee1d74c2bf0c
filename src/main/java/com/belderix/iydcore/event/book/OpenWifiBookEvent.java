/*
 * The field named tag hides the inherited int tag. Code reading tag through an OpenWifiBookEvent
 * reference gets the Class, while code typed as DialogClickEvent sees the int.
 */
package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of the screen tag, for the Wi-Fi delivery screen. The request tag of
 * DialogClickEvent stays 0.
 */
public class OpenWifiBookEvent extends DialogClickEvent {

    /**
     * The class of the screen that asked; it hides the numeric tag of DialogClickEvent.
     */
    public Class<?> tag;

    public OpenWifiBookEvent(Class<?> tag) {
        this.tag = tag;
    }
}
