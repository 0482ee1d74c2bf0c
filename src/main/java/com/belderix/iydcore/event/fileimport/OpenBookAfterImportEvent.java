/*
 * A two-field request. The constructor stores the asking screen's class and the path as given,
 * with no check that the path exists or is on the shelf.
 */
package com.belderix.iydcore.event.fileimport;

import android.app.Activity;

import com.belderix.iydtools.app.DialogClickEvent;

/**
 * Asks, on behalf of the screen tag, to open the shelf book stored at path. The request tag of
 * DialogClickEvent stays 0.
 */
public class OpenBookAfterImportEvent extends DialogClickEvent {

    /**
     * The class of the screen that asked; it hides the numeric tag of DialogClickEvent.
     */
    public Class<? extends Activity> tag;
    public String path;

    public OpenBookAfterImportEvent(Class<? extends Activity> tag, String path) {
        this.tag = tag;
        this.path = path;
    }
}
