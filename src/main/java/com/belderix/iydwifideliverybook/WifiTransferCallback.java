/*
 * Implements the DeliveryListener calls that HttpRequestHandler makes on connection threads. Each
 * UI change is posted to the main looper as a task because it touches the activity's views and
 * list, while file deletion and renaming run on the calling thread. An upload produces addBook,
 * then one removeBook per read, and ends with onBookOpened on success or onBookRequested when the
 * stream ends early.
 */
package com.belderix.iydwifideliverybook;

import android.os.Handler;
import android.os.Looper;

import com.belderix.iydcore.event.g.BookFileResultEvent;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.FileUtil;
import com.belderix.iydtools.utils.StoragePaths;

import java.io.File;

/**
 * WIFIBook控制逻辑组件
 */
class WifiTransferCallback implements DeliveryListener {
    final WifiDeliveryBookActivity activity;

    WifiTransferCallback(WifiDeliveryBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void start() {
        Prefs.putBoolean(SPKey.WIFI_SEND_BOOK, true);
    }

    @Override
    public void stop() {
        // 暂无任务结束事件
    }

    @Override
    public void addBook(BookEntry entry) {
        // Uses a new main-looper Handler on each call. The task runs after this returns, queued
        // before the progress updates that follow.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new AddEntryTask(this, entry));
    }

    @Override
    public void removeBook(BookEntry entry) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // Only updates progress: UpdateEntryTask replaces the newest row with this entry.
        uiHandler.post(new UpdateEntryTask(this, entry));
    }

    @Override
    public void onBookRequested(String bookName) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new RemoveEntryTask(this, bookName));
        // Deletes both the plain file and the .iydCache partial for this name, so an aborted
        // upload leaves neither behind.
        String targetPath = StoragePaths.getWifiBooksDir() + bookName;
        File cacheBook = new File(targetPath);
        File cacheBookCache = new File(targetPath + ".iydCache");

        if (cacheBook != null && cacheBook.exists()) {
            org.zeroturnaround.zip.commons.FileUtils.deleteQuietly(cacheBook);
        }

        if (cacheBookCache != null && cacheBookCache.exists()) {
            org.zeroturnaround.zip.commons.FileUtils.deleteQuietly(cacheBookCache);
        }
    }

    @Override
    public void onBookDeleted(String bookName) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new RemoveBookTask(this, bookName));
        activity.sendDeleteNotice(bookName);
    }

    @Override
    public void onBookOpened(String bookName) {
        // The cache file is renamed to the plain name. If it is missing or renameTo returns false,
        // nothing else happens and the .iydCache file stays.
        String targetPath = StoragePaths.getWifiBooksDir() + bookName;
        File targetFile = new File(targetPath);
        File cacheFile = new File(targetPath + ".iydCache");
        boolean renamed = false;
        if (cacheFile.isFile()) {
            renamed = cacheFile.renameTo(targetFile);
        }

        if (renamed) {
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new MarkCompleteTask(this, bookName));
            activity.mEvent.post(new BookFileResultEvent(targetPath));
            // Records one import, tagged with the file's extension.
            EventTracker.trackBookshelfEvent(WifiDeliveryBookActivity.class, "wifi.import", FileUtil.getFileExtension(targetPath), 1);
        }
    }

    @Override
    public void onClientDisconnected() {
        // Only sets the activity flag; the book-list action calls it.
        activity.transferring = true;
    }
}
