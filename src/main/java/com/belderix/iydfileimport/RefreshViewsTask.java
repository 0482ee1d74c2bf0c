/*
 * Redraws the browser after a directory load. It sorts the activity's importFiles, shows the
 * current path, copies the list into the adapter, enables the back button unless the browser is at
 * the top, updates the select-all and import controls, then dismisses the loading dialog.
 */
package com.belderix.iydfileimport;

import com.belderix.iydcore.utils.ImportFileSorter;

class RefreshViewsTask implements Runnable {

    final IydFileImportActivity activity;

    RefreshViewsTask(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 操作文件列表
        ImportFileSorter.sortImportFiles(activity.importFiles);

        activity.fileDirectoryText.setText(activity.currentDirectory);
        activity.importAdapter.updateFiles(activity.importFiles);
        // Without an SD card the top is the external storage path; with one, the top is where
        // currentDirectory equals the str_importbooks_storage string.
        if (activity.sdcardPath == null) {
            if (activity.externalStoragePath.equals(activity.currentDirectory))
                activity.backDirectoryButton.setEnabled(false);
            else
                activity.backDirectoryButton.setEnabled(true);
        } else {
            if (activity.getString(R.string.str_importbooks_storage).equals(activity
                    .currentDirectory))
                activity.backDirectoryButton.setEnabled(false);
            else
                activity.backDirectoryButton.setEnabled(true);
        }

        activity.updateSelectAllButton();
        activity.updateImportButton();
        activity.updateSelectAllText();
        activity.dismissLoadingDialog();
    }
}
