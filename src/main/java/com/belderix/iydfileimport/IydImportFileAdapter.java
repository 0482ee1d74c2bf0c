/*
 * Adapter for the import activity's file list. It sends selection changes to the activity's import
 * button and select-all label. A tap becomes either a directory scan or a single-file import.
 */
package com.belderix.iydfileimport;

import android.content.Context;

import com.belderix.iydcore.event.fileimport.ImportSelectedStartEvent;
import com.belderix.iydcore.model.ImportFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class IydImportFileAdapter extends ImportActivityFileAdapter {

    final IydFileImportActivity activity;

    IydImportFileAdapter(IydFileImportActivity activity, List<ImportFile> data,
                         Context context, Set<String> selectedPaths) {
        super(data, context, selectedPaths);
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int checkedCount) {
        // Both refreshes run on every change, whatever checkedCount is.
        activity.updateImportButton();
        activity.updateSelectAllText();
    }

    @Override
    public void onFileClicked(ImportFile f) {
        // A null entry is ignored.
        if (f != null) {
            // A folder is opened by rescanning at its path. A file is sent alone, as a one-element
            // list in an ImportSelectedStartEvent tagged with the activity class.
            if (!f.isFile) {
                activity.scanDirectory(f.path);
            } else {
                List<ImportFile> list = new ArrayList<ImportFile>();
                list.add(f);
                activity.mEvent.post(new ImportSelectedStartEvent(list, activity.getClass()));
            }
        }
    }
}
