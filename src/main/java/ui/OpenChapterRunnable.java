/*
 * Calls the activity's preloadNextChapters with the chapter it was built with, so that the call
 * can be posted and run later.
 */
package ui;

import com.belderix.iydreader.uireader.PageInfo;

class OpenChapterRunnable implements Runnable {

    final IydReaderActivity activity;
    final PageInfo chapter;

    OpenChapterRunnable(IydReaderActivity activity, PageInfo chapter) {
        this.activity = activity;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        activity.preloadNextChapters(chapter);
    }
}
