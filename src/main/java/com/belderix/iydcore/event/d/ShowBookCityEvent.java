/*
 * Both values come only through the constructor, and entryValue is stored as given, with no range
 * check here.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks for the book city entry entryValue; show brings it to the front. Tag is always 0.
 */
public class ShowBookCityEvent extends DialogClickEvent {

    public int entryValue;
    public boolean show;

    public ShowBookCityEvent(int entryValue, boolean show) {
        tag = 0;
        this.entryValue = entryValue;
        this.show = show;
    }
}
