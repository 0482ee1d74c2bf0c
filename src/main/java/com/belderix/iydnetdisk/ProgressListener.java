/*
 * Progress callback for one DownloadTask, asked to report about every 500 ms. Each report sets the
 * file's percentage and posts event 1001. A report of 100 percent first resets the file to status
 * -1, drops it from the service's pending map and posts an import event and a shelf-cancel event.
 * It then stops the service if no Baidu downloads remain.
 */
package com.belderix.iydnetdisk;

import com.baidu.pcs.BaiduPCSStatusListener;
import com.belderix.iydcore.event.importfile.ImportFileEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;

class ProgressListener extends BaiduPCSStatusListener {
    final DownloadTask task;


    ProgressListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public long progressInterval() {
        return 500; // 每 500ms 回调一次进度
    }

    @Override
    public void onProgress(long bytes, long total) {

        // Integer percent: 5,120 of 10,240 bytes gives 50.
        int progress = (int) (bytes * 100 / total);

        if (progress == 100 && progress <= 100) {
            task.file.progress = progress;
            task.file.downloadStatus = -1;
            task.service.baiduDownloads.remove(task.file.path);
            task.service.addImportedFile("baidu", task.file);

            task.service.mEvent.post(new ShelfCancelEvent());
            if (task.service.baiduDownloads.size() == 0) {
                task.service.stopSelf();
            }

        }
        task.file.progress = progress;
        task.service.mEvent.post(new ImportFileEvent(task.file, 1001, 0));
    }
}
