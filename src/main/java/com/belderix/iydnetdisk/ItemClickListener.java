/*
 * Handles taps on a disk file list row through one of three paths. An archive that already exists
 * in the Baidu download folder is sent for extraction into the local book folder and tracked by
 * its extension. A file already imported is opened as a book. Anything else goes to a handler
 * chosen by disk index.
 */
package com.belderix.iydnetdisk;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.event.fileimport.OpenBookAfterImportEvent;
import com.belderix.iydcore.event.importfile.CompressFileEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final IydNetDiskFileListActivity activity;

    ItemClickListener(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so position 1 reads item 0.
        int index = position - 1;
        ImportFile fileInfo = (ImportFile) activity.fileAdapter.getItem(index);
        // The path is the download path joined directly to the name, with no separator added here.
        File targetFile = new File(activity.baiduDownloadPath + fileInfo.name);
        // Matching is case-sensitive, so a name ending in ".ZIP" skips this branch.
        if ((fileInfo.name.endsWith(".rar") || fileInfo.name.endsWith(".zip")
                || fileInfo.name.endsWith(".7z") || fileInfo.name.endsWith(".gzip"))
                && targetFile.exists()) {
            Bundle extras = new Bundle();
            extras.putString("inpath", activity.baiduDownloadPath + fileInfo.name);
            extras.putString("filename", fileInfo.name);
            // The name ends with one of the checked extensions, so a dot always exists; for
            // "novel.zip" the output folder is the local book dir plus "novel".
            int dotPosition = fileInfo.name.lastIndexOf(".");
            String bookName = fileInfo.name.substring(0, dotPosition);
            extras.putString("outpath", StoragePaths.getLocalBookDir() + bookName);
            IydLog.i("ddqq", "我是压缩文件，我走了这里");
            // The event names this activity's class as its source.
            activity.mEvent.post(new CompressFileEvent(extras, IydNetDiskFileListActivity.class));

            // Each archive type is tracked under "local.import" with its extension and a count of
            // 1.
            if (fileInfo.name.endsWith(".rar")) {
                EventTracker.trackBookshelfEvent(IydNetDiskFileListActivity.class, "local.import",
                        ".rar", 1);

            } else if (fileInfo.name.endsWith(".zip")) {
                EventTracker.trackBookshelfEvent(IydNetDiskFileListActivity.class, "local.import",
                        ".zip", 1);

            } else if (fileInfo.name.endsWith(".7z")) {
                EventTracker.trackBookshelfEvent(IydNetDiskFileListActivity.class, "local.import",
                        ".7z", 1);

            } else if (fileInfo.name.endsWith(".gzip")) {
                EventTracker.trackBookshelfEvent(IydNetDiskFileListActivity.class, "local.import",
                        ".gzip", 1);

            }
        } else if (fileInfo.isImport) {
            // Imported files open straight from the download path and skip the disk handlers.
            activity.mEvent.post(new OpenBookAfterImportEvent(IydNetDiskFileListActivity.class,
                    activity.baiduDownloadPath + fileInfo.name));
            IydLog.i("ddqq", "dirPath + fileInfo.name==" + activity.baiduDownloadPath
                    + fileInfo.name);
        } else {
            // Disk index 0 goes to onItemClicked, 1 to onItemChecked and 2 to onItemLongClicked;
            // any other index is ignored. Each handler receives the adapter index, not the list
            // position.
            switch (activity.diskIndex) {
                case 0:
                    activity.onItemClicked(view, index);
                    break;

                case 1:
                    activity.onItemChecked(view, index);
                    break;
                case 2:
                    activity.onItemLongClicked(view, index);
                default:
                    break;
            }
        }

    }
}
