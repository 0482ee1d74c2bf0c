/*
 * The constructor only sets tag 0, and the class adds no other field.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks to import all scanned files; it carries no data.
 */
public class ImportAllStartEvent extends DialogClickEvent {

    public ImportAllStartEvent() {
        tag = 0;
    }
}
