/*
 * Adapter over the disk file list that forwards every selection change to the activity, so the
 * import button shows the current count of selected files.
 */
package com.belderix.iydnetdisk;

import android.content.Context;

import java.util.List;

class FileListAdapter extends FileAdapterBase {
    final IydNetDiskFileListActivity activity;

    FileListAdapter(IydNetDiskFileListActivity activity, Context context, List fileList) {
        super(context, fileList);
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int selectedCount) {
        activity.updateImportButton(selectedCount);
    }

}
