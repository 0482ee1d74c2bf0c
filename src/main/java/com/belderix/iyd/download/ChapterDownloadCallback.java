/*
 * Handles each download after the first. On success it merges the file, schedules a success event
 * for the current index, posts BookUpdateEvent, then increments index and starts the next URL. On
 * failure it reports an error and starts no further download, which ends the chain.
 */
package com.belderix.iyd.download;

import com.belderix.iydcore.event.book.BookUpdateEvent;
import com.belderix.iydtools.net.FileDownloadCallback;

import java.io.File;

import okhttp3.Headers;

class ChapterDownloadCallback extends FileDownloadCallback {

    final BookDownloader downloader;

    ChapterDownloadCallback(BookDownloader downloader, String destination) {
        super(destination);
        this.downloader = downloader;
    }

    @Override
    public void onFailure(int statusCode, String msg, Throwable t) {
        downloader.sendFailEvent(downloader.index, msg, downloader.urls.length);
    }

    @Override
    public void onSuccess(int statusCode, Headers response, final File file) {
        // In zip mode a success here is ignored.
        if (!downloader.packaged) {
            downloader.handleDownloadedFile(file);
            downloader.postSuccessDelayed(downloader.index, downloader.urls.length);
            downloader.app.getEventBus().post(new BookUpdateEvent(downloader.bookId));

            ++downloader.index;
            downloader.downloadNextChapter();
        }
    }

}
