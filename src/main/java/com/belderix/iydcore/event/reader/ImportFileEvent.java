/*
 * Holds a file path and an overwrite flag; the constructor sets no tag, keeping the base class
 * value.
 */
package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

public class ImportFileEvent extends DialogClickEvent {

    public String filePath;
    public boolean overwrite;

    public ImportFileEvent(String filePath, boolean overwrite) {
        this.filePath = filePath;
        this.overwrite = overwrite;
    }
}
