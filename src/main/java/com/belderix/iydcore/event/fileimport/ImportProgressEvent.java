/*
 * The constructor stores percent without a range check and leaves tag as DialogClickEvent sets it.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Import progress in percent.
 */
public class ImportProgressEvent extends DialogClickEvent {

    public int percent;

    public ImportProgressEvent(int percent) {
        this.percent = percent;
    }
}
