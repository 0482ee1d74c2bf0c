/*
 * Runs on the UI thread after a search to show its results. It sorts the fragment's file list,
 * writes the result count into the scan text, hands the sorted list to the adapter, refreshes the
 * import and selection widgets, and closes the loading dialog.
 */
package com.belderix.iydfileimport;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydcore.utils.ImportFileSorter;

import java.util.List;

/**
 * 文件列表刷新 Runnable。
 */
class FileListRefreshRunnable implements Runnable {

    final SearchFragment fragment;

    FileListRefreshRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        List<ImportFile> sortedFiles = ImportFileSorter.sortImportFiles(fragment.fileList);
        fragment.scanText.setText(fragment.getString(AppResources.string.str_sousuo_import1) + sortedFiles.size() + fragment.getString(AppResources.string.str_sousuo_import2));
        fragment.adapter.setFiles(sortedFiles);
        fragment.refreshImportButton();
        fragment.updateSelectedCount();
        fragment.activity.dismissLoadingDialog();
    }
}
