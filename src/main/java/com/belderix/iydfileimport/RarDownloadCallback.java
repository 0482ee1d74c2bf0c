/*
 * Receives the result of a file download. On success it unpacks the archive at rarFilePath into
 * the library directory, deletes it, and hands UI feedback to RarDownloadSuccessTask. On failure
 * it hands off to RarDownloadFailTask. Both tasks go through activity.mHandler and read activity
 * and downloadEvent back from this callback.
 */
package com.belderix.iydfileimport;

import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

class RarDownloadCallback extends FileDownloadCallback {

    final DownLoadRarActivity activity;
    final String rarFilePath;
    final DownloadRarEvent downloadEvent;

    RarDownloadCallback(DownLoadRarActivity activity, String requestUrl,
                        boolean hasAuthorization, String authorization, String rarFilePath,
                        DownloadRarEvent downloadEvent) {
        super(requestUrl, hasAuthorization, authorization);
        this.activity = activity;
        this.rarFilePath = rarFilePath;
        this.downloadEvent = downloadEvent;
    }

    @Override
    public void onFailure(int status, String msg, Throwable e) {
        // status, msg and e are not passed on; the failure task only shows a toast and closes the
        // dialog.
        activity.mHandler.post(new RarDownloadFailTask(this));
    }

    @Override
    public void onSuccess(int status, okhttp3.Headers response, File file) {
        // Locking on IydLog.class makes unpack-and-delete exclusive against any other code that
        // synchronizes on that class.
        synchronized (IydLog.class) {
            IydLog.reportMainThread();
            // zt-zip's ZipUtil.unpack reads the archive from rarFilePath and writes into the
            // folder from StoragePaths.getLibDir().
            org.zeroturnaround.zip.ZipUtil.unpack(new File(rarFilePath), new File(StoragePaths.getLibDir()));
            new File(rarFilePath).delete();
        }
        // The success task is posted only after unpack and delete return; an exception from unpack
        // skips both the delete and this post.
        activity.mHandler.post(new RarDownloadSuccessTask(this));
    }
}
