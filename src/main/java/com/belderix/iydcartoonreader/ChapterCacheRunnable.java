/*
 * Preloads one chapter's images through the activity's image loader. The chapter is captured when
 * the Runnable is created, so the work can be posted and run later.
 */
package com.belderix.iydcartoonreader;

class ChapterCacheRunnable implements Runnable {

    final IydCartoonReaderActivity activity;
    final CartoonChapter chapter;

    ChapterCacheRunnable(IydCartoonReaderActivity activity, CartoonChapter chapter) {
        this.activity = activity;
        this.chapter = chapter;
    }


    @Override
    public void run() {
        activity.imageLoader.preloadChapter(chapter);
    }


}
