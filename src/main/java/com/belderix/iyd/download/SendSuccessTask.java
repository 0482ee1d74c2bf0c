/*
 * A Runnable that postSuccessDelayed schedules 500 ms later. It builds a fresh event, tags it 1
 * with the chapter index, URL count, chapterId and total, and posts it. It posts nothing if
 * getNetEvent returns null.
 */
package com.belderix.iyd.download;

import com.belderix.iydtools.app.NetEvent;
import com.belderix.iydtools.utils.IydLog;

class SendSuccessTask implements Runnable {

    final BookDownloader downloader;
    final int chapterIndex;
    final int total;

    SendSuccessTask(BookDownloader downloader, int chapterIndex, int total) {
        this.downloader = downloader;
        this.chapterIndex = chapterIndex;
        this.total = total;
    }

    @Override
    public void run() {
        IydLog.d("kbn BookDownLoader sendSuccess");
        NetEvent event = downloader.getNetEvent(downloader.eventClassName, downloader.bookId, downloader.eventClass);
        if (event != null) {
            event.tag = 1;
            event.index = chapterIndex;
            // urls.length is read when the task runs, not when it is scheduled.
            event.urlCount = downloader.urls.length;
            event.chapterId = downloader.chapterId;
            event.total = total;
            downloader.app.getEventBus().post(event);
        }
    }

}
