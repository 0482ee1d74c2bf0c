/*
 * Shows the book-bag tip for a chapter id; onPageLoaded runs it on the UI thread when bagBookIds
 * is non-empty but lacks that id.
 */
package ui;

import com.belderix.iydreader.uireader.PageInfo;

class BookBagTipRunnable implements Runnable {

    final ReaderEventListener listener;
    final PageInfo chapter;

    BookBagTipRunnable(ReaderEventListener listener, PageInfo chapter) {
        this.listener = listener;
        this.chapter = chapter;
    }

    @Override
    public void run() {
        listener.activity.showBookBagTip(chapter.chapterId);
    }
}
