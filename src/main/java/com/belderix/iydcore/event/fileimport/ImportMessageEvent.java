/*
 * Uses tag 2 and puts the message into the inherited error field rather than a field of its own.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports an import message, carried in error.
 */
public class ImportMessageEvent extends DialogClickEvent {

    public ImportMessageEvent(String message) {
        tag = 2;
        this.error = message;
    }
}
