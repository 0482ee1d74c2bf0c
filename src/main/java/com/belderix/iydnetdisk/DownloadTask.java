/*
 * Downloads one remote file to a local path on the calling thread. It marks the ImportFile as in
 * progress and passes a ProgressListener for updates. When an error is reported, it resets the
 * file and posts a failure event through the service's event bus.
 */
package com.belderix.iydnetdisk;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.belderix.iydcore.event.importfile.ImportFileEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.IydLog;

class DownloadTask implements Runnable {
    final NetDiskDownloaderService service;
    final BaiduPCSClient client;
    final String remotePath;
    final String localPath;
    final ImportFile file;

    DownloadTask(NetDiskDownloaderService service, ImportFile file,
                 BaiduPCSClient client, String remotePath, String localPath) {

        this.service = service;
        this.file = file;
        this.client = client;
        this.remotePath = remotePath;
        this.localPath = localPath;
    }

    @Override
    public void run() {

        // Status 1 is the value FileAdapterBase shows as a progress row.
        file.downloadStatus = 1;
        BaiduPCSActionInfo.PCSSimplefiedResponse response = client.downloadFileFromStream(remotePath,
                localPath, new ProgressListener(this));
        // A null response or error code 0 posts nothing here; completion is handled by
        // ProgressListener, which posts 1001 while this failure path posts 1002.
        if (response != null && response.errorCode != 0) {
            IydLog.logError(response.errorCode + response.message);
            file.downloadStatus = -1;
            file.progress = 0;
            service.mEvent.post(new ImportFileEvent(file,
                    1002, 0));
        }
    }
}
