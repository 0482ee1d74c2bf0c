/*
 * page is stored as given, with no bounds check against the document.
 */
package com.belderix.iydcore.event.d;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the PDF reader to show page; tag is always 0.
 */
public class ShowPageEvent extends DialogClickEvent {

    public int page;

    public ShowPageEvent(int page) {
        tag = 0;
        this.page = page;
    }
}
