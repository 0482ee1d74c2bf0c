/*
 * Download callback for the local file fragment. On success it unpacks the downloaded zip into the
 * lib directory and deletes the zip, then posts the unrar event from the main thread. On failure
 * it shows a toast and closes the loading dialog.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

/**
 * 文件下载回调。
 */
class ZipDownloadCallback extends FileDownloadCallback {

    final MobileFileFragment fragment;
    final UnRarEvent importTask;
    final String zipPath;

    ZipDownloadCallback(MobileFileFragment fragment, String zipPath,
                        boolean isHttps, String url, String fileName,
                        UnRarEvent event) {
        // As in UnrarCallback, the superclass gets the zipPath argument, and the zipPath field
        // holds the fileName argument used below to unpack and delete.
        super(zipPath, isHttps, url);
        this.fragment = fragment;
        this.importTask = event;
        this.zipPath = fileName;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {

        fragment.mainHandler.post(new RarFailToastRunnable(this));
    }

    @Override
    public void onSuccess(int statusCode, okhttp3.Headers response, File zipFile) {
        // Locks IydLog.class, the same lock UnrarCallback uses, so unpacking from the two pages
        // cannot overlap. The event is posted only after the zip has been unpacked and deleted.
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            org.zeroturnaround.zip.ZipUtil.unpack(new File(zipPath), new File(StoragePaths.getLibDir()));        //解压压缩包
            new File(zipPath).delete();                    //解压完成后删除压缩包

        }

        fragment.mainHandler.post(new RarImportEventRunnable(this));
    }
}
