/*
 * Writes the reader settings properties to cr3.ini in the reader directory when a SettingsApp
 * object is delivered, creating the directory first.
 */
package com.belderix.iydreader.pellevex;

import android.content.Context;

import com.belderix.iydreader.app.SettingsApp;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UpdateReaderPropetiesAction extends BaseAction {

    public UpdateReaderPropetiesAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SettingsApp settingsApp) {
        try {
            File dir = new File(StoragePaths.getReaderDir());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The file name is appended directly, so getReaderDir must end with a separator; an
            // I/O failure is printed and the settings stay unsaved.
            settingsApp.properties.store(new FileOutputStream(StoragePaths.getReaderDir() + "cr3.ini"), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
