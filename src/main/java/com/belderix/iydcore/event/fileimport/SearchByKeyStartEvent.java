package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to search the device for files whose name contains the key, kept in bookId; tag is
 * always 0.
 */
public class SearchByKeyStartEvent extends DialogClickEvent {

    public String bookId;

    public SearchByKeyStartEvent(String key) {
        tag = 0;
        // The search key goes into the field named bookId, so receivers must read the key from
        // there.
        this.bookId = key;
    }
}
