/*
 * Passes page-turn animation events on to the reader view and its page controller. Each finished
 * turn hides the button before the pages move, and direction changes are copied into the view and
 * the controller.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydreader.uireader.anim.PageTurnListener;

class PageAnimListener implements PageTurnListener {

    final ReaderView readerView;

    PageAnimListener(ReaderView view) {
        readerView = view;
    }

    @Override
    public void onNextPage() {
        readerView.hideButton();
        readerView.turnToNextPage();
    }

    @Override
    public void onPrevPage() {
        readerView.hideButton();
        // The result of the backward slot shift is stored as nextPageReady.
        readerView.nextPageReady = readerView.pageManager.turnToPreviousChapter();
        // Reports the new current page to the callback only if it is page 0 of its chapter.
        readerView.pageManager.requestPageLoad();
        readerView.postPageChanged();
    }

    @Override
    public void onDirectionChanged(boolean isForward) {
        readerView.isForward = isForward;
        if (readerView.pageManager != null) {
            // The controller repaints its back bitmap and queues the neighbor that now owns it.
            readerView.pageManager.setFlipDirection(isForward);
        }
    }
}
