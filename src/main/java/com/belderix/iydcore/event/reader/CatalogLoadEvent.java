package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Reports the catalog file of bookId: tag 1 with its path, or tag 2 when it could not be loaded.
 */
public class CatalogLoadEvent extends DialogClickEvent {

    public String catalogPath;
    public String bookId;

    public CatalogLoadEvent(boolean success, String catalogPath, String bookId) {
        tag = success ? 1 : 2;
        this.catalogPath = catalogPath;
        this.bookId = bookId;
    }
}
