/*
 * Only the constructor fills the counts. Each pair is copied once, so writing one public field
 * later does not change its twin.
 */
package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Answer of an import of selected files: how many were imported, how many failed and how many
 * were already on the shelf. The screens read the first two under two names each. Tag is
 * always 1.
 */
public class ImportSelectedResultEvent extends DialogClickEvent {

    public int importedCount;
    public int successCount;
    public int skippedCount;
    public int failCount;
    public int existCount;

    /**
     * Example: new ImportSelectedResultEvent(5, 2, 1) gives importedCount and successCount 5,
     * failCount and skippedCount 2, and existCount 1.
     */
    public ImportSelectedResultEvent(int importedCount, int failCount, int existCount) {
        tag = 1;
        this.importedCount = importedCount;
        this.successCount = importedCount;
        this.failCount = failCount;
        this.skippedCount = failCount;
        this.existCount = existCount;
    }
}
