/*
 * For the reader's first book only (bookIndex 0), preloads the chapters after the current page and
 * posts a DownloadNextEvent with the book id, chapter id and activity class.
 */
package ui;

import com.belderix.iydcore.event.d.DownloadNextEvent;
import com.belderix.iydreader.uireader.PageInfo;
import com.belderix.iydtools.utils.IydLog;

class DownloadNextTask implements Runnable {
    final IydReaderActivity activity;

    DownloadNextTask(IydReaderActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            if(!activity.isFinishing()) {
                // If a download is already marked in progress, the run is skipped so requests do
                // not stack.
                if(activity.isDownloading) {
                    return;
                }

                PageInfo currentPage = activity.getBookmarkInternal();
                // A null bookmark, or a page whose bookIndex is not 0, does nothing.
                if(currentPage != null && currentPage.bookIndex == 0) {
                    IydLog.i("downLoadCityNext", "onCreate 111111111");
                    activity.preloadNextChapters(currentPage);
                    activity.mEvent.post(new DownloadNextEvent(activity.bookStringId, currentPage.chapterId, activity.getThisClass()));
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
