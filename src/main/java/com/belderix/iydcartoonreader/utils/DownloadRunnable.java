/*
 * Runs one DownloadTask on the downloader's pool: it announces the start, downloads each picture
 * through its shrink URL, reports progress after each image and reports the finish at the end.
 * Cancellation is polled around every image. A cancel seen before an image breaks out of the loop
 * and still reports the finish, while one seen after an image returns with no finish.
 */
package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcore.utils.BookFilePathUtils;
import com.belderix.iydtools.utils.IydLog;

class DownloadRunnable implements Runnable {
    final CartoonDownloader downloader;
    final CartoonDownloader.DownloadTask task;

    DownloadRunnable(CartoonDownloader downloader, CartoonDownloader.DownloadTask task) {
        this.downloader = downloader;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.chapterUrls == null || task.chapterId == null)
            return;
        int size = task.chapterUrls.size();
        IydLog.d("Download task" + task.chapterId, "start" + size);
        downloader.notifyStart(task.chapterId);
        for (int i = 0; i < size; i++) {
            if (task.mCancel) {
                break;
            }
            // Resolved again for every image.
            String baseDirectory = BookFilePathUtils.getFileDirectoryIfExists(task.bookPath);
            downloader.downloadFile(downloader.toShrinkUrl(task.chapterUrls.get(i)), baseDirectory, task.chapterId);
            if (task.mCancel) return;
            downloader.notifyProgress(task.chapterId);
        }
        downloader.notifyFinished(task.chapterId, task.bookName, task.bookPath, task.bookId);
    }
}
