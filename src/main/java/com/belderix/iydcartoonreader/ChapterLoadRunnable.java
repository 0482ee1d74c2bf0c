/*
 * Refreshes chapter info from the activity's chapter list. Then, only if downloads are still
 * pending after that refresh, it shows the continue-download pop.
 */
package com.belderix.iydcartoonreader;

class ChapterLoadRunnable implements Runnable {

    final IydCartoonReaderActivity activity;

    ChapterLoadRunnable(IydCartoonReaderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.refreshChapterInfo(activity.chapters);
        if (activity.hasPendingDownloads())
            activity.showContinueDownloadPop();
    }


}
