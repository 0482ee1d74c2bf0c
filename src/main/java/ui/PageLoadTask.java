/*
 * Runnable that asks the reader activity to load the previous chapter for the given page info.
 */
package ui;

import com.belderix.iydreader.uireader.PageInfo;

class PageLoadTask implements Runnable {
    final IydReaderActivity activity;
    final PageInfo pageInfo;

    PageLoadTask(IydReaderActivity activity, PageInfo pageInfo) {
        this.activity = activity;
        this.pageInfo = pageInfo;
    }

    @Override
    public void run() {
        activity.loadPreviousChapter(pageInfo);
    }
}
