/*
 * The constructor stores both values as given, and an id other than 0 or 1 is not rejected here,
 * so the receiver decides what happens then.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of the screen tag, to leave the import screens: id 0 to the book city, 1 back
 * to the shelf. The request tag of DialogClickEvent stays 0.
 */
public class IntentVenuesEvent extends DialogClickEvent {

    /**
     * The class of the screen that asked; it hides the numeric tag of DialogClickEvent.
     */
    public Class<?> tag;
    public int id;

    public IntentVenuesEvent(Class<?> tag, int id) {
        this.tag = tag;
        this.id = id;
    }
}
