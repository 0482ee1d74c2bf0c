/*
 * Binding callback that stores the downloader service, taken from the binder, in the activity's
 * downloaderService field once the connection comes up; a disconnection leaves that field as it
 * was.
 */
package com.belderix.iydnetdisk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class DownloadServiceConnection implements ServiceConnection {
    final IydNetDiskFileListActivity activity;

    DownloadServiceConnection(IydNetDiskFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.downloaderService = ((NetDiskDownloaderService.DownloaderBinder) service)
                .getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
    }
}
