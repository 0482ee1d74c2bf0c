/*
 * Event with tag 1 whose keyword is left null for the caller to set.
 */
package com.belderix.iydcore.event.g;

import com.belderix.iydtools.app.DialogClickEvent;

public class ShelfKeywordEvent extends DialogClickEvent {

    public String keyword;

    public ShelfKeywordEvent() {
        tag = 1;
    }

}
