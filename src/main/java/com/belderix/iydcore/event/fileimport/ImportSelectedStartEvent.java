/*
 * A request that lists the files to import, plus two flags. The four-argument constructor
 * delegates to the two-argument one. The three-argument form sets the flags without any screen
 * class.
 */
package com.belderix.iydcore.event.fileimport;

import android.app.Activity;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.DialogClickEvent;

import java.util.List;

/**
 * Asks to import the files, on behalf of the screen tag; netDrive marks files from the net disk
 * and openBook opens the book after import. The request tag of DialogClickEvent stays 0.
 */
public class ImportSelectedStartEvent extends DialogClickEvent {

    public List<ImportFile> files;
    /**
     * The class of the screen that asked; it hides the numeric tag of DialogClickEvent.
     */
    public Class<? extends Activity> tag;
    /**
     * Stays false unless the four-argument or the three-argument constructor sets it.
     */
    public boolean netDrive;
    public boolean openBook;

    public ImportSelectedStartEvent(List<ImportFile> files, Class<? extends Activity> tag) {
        this.files = files;
        this.tag = tag;
    }

    public ImportSelectedStartEvent(List<ImportFile> files, Class<? extends Activity> tag, boolean netDrive, boolean openBook) {
        this(files, tag);
        this.netDrive = netDrive;
        this.openBook = openBook;
    }

    /**
     * Leaves the screen class tag null, while both flags are set explicitly.
     */
    public ImportSelectedStartEvent(List<ImportFile> files, boolean netDrive, boolean openBook) {
        this.files = files;
        this.netDrive = netDrive;
        this.openBook = openBook;
    }
}
