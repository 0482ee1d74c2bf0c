/*
 * Download callback for the search page. On success it unpacks the downloaded zip into the lib
 * directory, deletes the zip and hands back to the main thread to post the unrar event. On failure
 * it posts a runnable that shows a toast instead.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class UnrarCallback extends FileDownloadCallback {

    final SearchFragment fragment;
    final UnRarEvent importTask;
    final String zipPath;

    UnrarCallback(SearchFragment fragment, String zipPath,
                  boolean isHttps, String url, String fileName,
                  UnRarEvent event) {
        // The superclass gets the zipPath argument, while the zipPath field keeps the fileName
        // argument. onSuccess unpacks and deletes the file named by that field.
        super(zipPath, isHttps, url);
        this.fragment = fragment;
        this.importTask = event;
        this.zipPath = fileName;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {

        fragment.mainHandler.post(new SearchRarFailRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, File zipFile) {
        // The unpack and delete run on the callback's thread while holding the lock on
        // IydLog.class. Any other block that locks it, such as ZipDownloadCallback.onSuccess,
        // cannot overlap with them.
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            org.zeroturnaround.zip.ZipUtil.unpack(new File(zipPath), new File(StoragePaths.getLibDir()));        //解压压缩包
            new File(zipPath).delete();                    //解压完成后删除压缩包
        }
        fragment.mainHandler.post(new SearchRarImportRunnable(this));
    }
}
