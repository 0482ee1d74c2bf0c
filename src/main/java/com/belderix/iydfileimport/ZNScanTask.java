/*
 * Finishes a ZN scan. It sorts the fragment's fileList, shows how many entries are books, and
 * hands the sorted list to the adapter. It then refreshes the import button and count and closes
 * the loading dialog. It touches views, so it must run on the UI thread.
 */
package com.belderix.iydfileimport;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydcore.utils.ImportFileSorter;

import java.util.List;

class ZNScanTask implements Runnable {

    final ZNImportFileFragment zNFragment;

    ZNScanTask(ZNImportFileFragment zNFragment) {
        this.zNFragment = zNFragment;
    }

    @Override
    public void run() {
        List<ImportFile> list = ImportFileSorter.sortImportFiles(zNFragment.fileList);
        // Example: 5 entries holding one folder and one " Notes.ZIP " give bookCount 3, because
        // lowercasing and trimming make the zip test ignore case and outer spaces.
        int bookCount = list.size();
        // zip archives and folders are not counted as books
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).name.toLowerCase().trim().endsWith(".zip") || !list.get(i).isFile) {
                bookCount--;
            }
        }

        zNFragment.scanText.setText("共扫描到" + bookCount + "本图书");
        zNFragment.adapter.setFiles(list);
        zNFragment.refreshImportButton();
        zNFragment.updateSelectedCount();
        // The loading dialog is closed last, after the list and counters are in place.
        zNFragment.activity.dismissLoadingDialog();
    }
}
