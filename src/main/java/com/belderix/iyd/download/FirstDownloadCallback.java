/*
 * Handles the first URL's download. Failure, already-present and progress are reported as tagged
 * events. Success either hands a zip to unzipFile or records or merges the book file, then starts
 * the chapter chain.
 */
package com.belderix.iyd.download;

import com.app.reader.R;
import com.belderix.iydcore.event.book.BookUpdateEvent;
import com.belderix.iydcore.event.g.ShelfCancelEvent;
import com.belderix.iydcore.event.reader.IdEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.NetEvent;
import com.belderix.iydtools.net.FileDownloadCallback;
import com.belderix.iydtools.utils.IydLog;

import java.io.File;

import okhttp3.Headers;

class FirstDownloadCallback extends FileDownloadCallback {

    final BookDownloader downloader;
    final File expectedFile;

    FirstDownloadCallback(BookDownloader downloader, String destination, boolean ignoreProgress, String title, File expectedFile) {
        super(destination, ignoreProgress, title);
        this.downloader = downloader;
        this.expectedFile = expectedFile;
    }

    @Override
    public void onFailure(int statusCode, String msg, Throwable t) {
        IydLog.i("kbn BookDownLoader downlaodFirst onFailure status:" + statusCode + ";error" + msg);
        IydLog.logDebug("联网失败下载：" + statusCode);
        // Toasts appear only when notifyUser is set.
        if (downloader.notifyUser)
            ToastUtil.showShortToast(downloader.app, "《" + downloader.bookName + "》" + downloader.app.getString(R.string.down4));
        // Failure is reported for index 0, and no chapter download starts.
        downloader.sendFailEvent(0, msg, downloader.urls.length);
    }

    @Override
    public void onAlready() {
        IydLog.d("kbn BookDownLoader downlaodFirst onAlready");
        super.onAlready();
        NetEvent event = downloader.getNetEvent(downloader.eventClassName, downloader.bookId,
                downloader.eventClass);
        if (event != null) {
            event.tag = 7;
            event.index = downloader.index;
            event.urlCount = downloader.urls.length;
            event.chapterId = downloader.chapterId;
            downloader.app.getEventBus().post(event);
        }
    }

    @Override
    public void onProgress(long progress, long length, long speed) {
        IydLog.d("kbn BookDownLoader downlaodFirst onProgress");
        super.onProgress(progress, length);
        NetEvent event = downloader.getNetEvent(downloader.eventClassName, downloader.bookId,
                downloader.eventClass);

        if (event != null) {
            event.tag = 5;
            // Example: 30 of 200 bytes gives 15, so nothing is posted unless notifyUser is set.
            int percent = (int) (100 * progress / (double) length);
            if ((percent < 20) && !downloader.notifyUser) {
                return;
            }
            IydLog.e("--progress", "" + percent);
            event.totalSize = length;
            event.currentSize = progress;
            event.speed = speed;
            // Progress always describes the first file, so the index is fixed at 0.
            event.index = 0;
            event.urlCount = downloader.urls.length;
            event.progress = percent;
            downloader.app.getEventBus().post(event);
        }
    }

    @Override
    public void onSuccess(int statusCode, Headers response, final File file) {
        IydLog.i("kbn BookDownLoader downlaodFirst onSuccess");

        // Zip mode stops here, with no index increment and no chapter chain.
        if (downloader.packaged) {// pdf文件 压缩包
            downloader.unzipFile(file);
            return;
        }

        synchronized (IydLog.class) {
            // A matching path means a fresh book file. Otherwise the file went to a chapter path
            // because the book already existed, so the existing file is recorded and this download
            // is merged into it.
            if (file.getPath().equals(expectedFile.getPath())) {
                downloader.firstFile = file;
                downloader.markDownloaded(file);
                if (downloader.postFinishEvent) {
                    downloader.app.getEventBus().post(new ShelfCancelEvent());
                }
            } else {
                downloader.markDownloaded(downloader.firstFile);
                downloader.handleDownloadedFile(file);
            }
        }
        downloader.postSuccessDelayed(0, downloader.urls.length);

        if (downloader.notifyUser) {
            ToastUtil.showShortToast(downloader.app, "《" + downloader.bookName + "》"
                    + downloader.app.getString(R.string.down3));

            downloader.app.getEventBus().post(new IdEvent(downloader.bookId));

            // The marker is only written when notifyUser is set.
            try {
                // The marker is created inside the directory that holds the downloaded file.
                new File(file.getParent() + File.separator + "isAllDownload").createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Incrementing first makes downloadNextChapter begin at URL 1.
        ++downloader.index;
        downloader.app.getEventBus().post(new BookUpdateEvent(downloader.bookId));

        try {
            // Blocks the thread running this callback for 500 ms before the next chapter starts.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        downloader.downloadNextChapter();
    }

}
