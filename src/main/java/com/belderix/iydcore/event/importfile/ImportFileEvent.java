/*
 * Carries one ImportFile together with fromIndex and mode, all stored unchanged. No tag is set
 * here.
 */
package com.belderix.iydcore.event.importfile;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.DialogClickEvent;

public class ImportFileEvent extends DialogClickEvent {

    public int fromIndex;
    public ImportFile importFile;
    public int mode;

    public ImportFileEvent(ImportFile importFile, int fromIndex, int mode) {
        this.fromIndex = fromIndex;
        this.importFile = importFile;
        this.mode = mode;
    }

}
