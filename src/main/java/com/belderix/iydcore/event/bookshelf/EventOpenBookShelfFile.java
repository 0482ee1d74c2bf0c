/*
 * Both strings go into public fields unchecked, so md5 is neither computed nor compared with the
 * file here; the tag is fixed at 0.
 */
package com.belderix.iydcore.event.bookshelf;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks the shelf to open the file filePath received from another app, identified by md5; tag is
 * always 0.
 */
public class EventOpenBookShelfFile extends DialogClickEvent {

    public String filePath;
    public String md5;

    public EventOpenBookShelfFile(String filePath, String md5) {
        tag = 0;
        this.filePath = filePath;
        this.md5 = md5;
    }
}
