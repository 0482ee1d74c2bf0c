/*
 * Uses tag 1, the answer value, even though it carries nothing beyond that.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports that there was nothing to import; it carries no data.
 */
public class ImportEmptyEvent extends DialogClickEvent {

    public ImportEmptyEvent() {
        tag = 1;
    }
}
