/*
 * Posts one page-load message for a page index, but only while no text is being selected, the page
 * manager holds a current page and the view is not exiting.
 */
package com.belderix.iydreader.uireader;

class DelayedPageLoadTask implements Runnable {
    final ReaderView view;
    final int pageIndex;

    DelayedPageLoadTask(ReaderView view, int pageIndex) {
        this.view = view;
        this.pageIndex = pageIndex;
    }

    @Override
    public void run() {
        if (!view.isSelecting() && view.pageManager != null && view.pageManager.getCurrentPage() != null && !view.exiting) {
            // Pending message 21 is dropped first, and PostMessageTask also clears any queued 13,
            // so only this request remains.
            view.handler.removeMessages(21);
            new PostMessageTask(view, 13, pageIndex).run();
        }
    }
}
