/*
 * The constructor sets tag 1 and stores the list object as passed, without copying, so later
 * changes to that list show through.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Answer of an import of all scanned files: the files that were imported; tag is always 1.
 */
public class ImportAllResultEvent extends DialogClickEvent {

    public List<ImportFile> importedBooks;

    public ImportAllResultEvent(List<ImportFile> importedBooks) {
        tag = 1;
        this.importedBooks = importedBooks;
    }
}
