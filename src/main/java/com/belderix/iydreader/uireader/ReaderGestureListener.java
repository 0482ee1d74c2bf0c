/*
 * Turns touch gestures into page turns, menu taps and long-press handling for the reader view. A
 * swipe or tap toward one side first calls the page controller's hasNextChapter or
 * hasPreviousChapter. When that returns true, the turn goes to the view's callback with the
 * bookmark and no animation runs. Otherwise the gesture is fed to pageAnim and the view is
 * invalidated. While the view is busy most gestures are consumed without effect, and every handler
 * that returns a value returns true.
 */
package com.belderix.iydreader.uireader;

import android.view.MotionEvent;

import com.belderix.iydtools.utils.IydLog;

import ui.IydReaderActivity;

/**
 * 手势监听器，处理各种手势
 */
class ReaderGestureListener extends GestureDetector2.SimpleOnGestureListener {
    final ReaderView readerView;

    ReaderGestureListener(ReaderView view) {
        readerView = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The animation gets the touch start only when the view is not busy; the event is consumed
        // either way.
        if (!readerView.isBusy()) {
            readerView.pageAnim.onTouchDown(e);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, boolean dir) {
        if (readerView.isBusy() || readerView.isSelecting()) {
            return true;
        }
        // A positive velocity with a rightward move is a backward fling, and a leftward move
        // without positive velocity is a forward one. A fling whose velocity and movement disagree
        // goes straight to the animation.
        if (velocityX > 0) {
            if (e2.getX() - e1.getX() > 0) {
                if (readerView.pageManager.hasPreviousChapter()) {
                    readerView.callback.onPageFinish(readerView.getBookmarkInternal());
                    IydLog.i("777777777777777loadingPage----1----=" + readerView.nextPageReady);
                    return true;
                }
            }
        }
        else {
            if (e2.getX() - e1.getX() < 0) {
                if (readerView.pageManager.hasNextChapter()) {
                    readerView.callback.onPageReady(readerView.getBookmarkInternal());
                    return true;
                }
                // At the end of a chapter the callback is told, yet the fling still goes on to the
                // animation.
                if (readerView.pageManager.isChapterEnd()) {
                    readerView.callback.onPageUpdate(readerView.getBookmarkInternal());
                }
            }
        }
        readerView.pageAnim.onRelease(e1, e2, velocityX, velocityY, dir);
        readerView.postInvalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Long presses are ignored while busy, selecting or showing a search page.
        if (!readerView.isBusy() && !readerView.isSelecting() && readerView.searchPage == null) {
            readerView.onLongPress(e);
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (readerView.isBusy() || readerView.isSelecting()) {
            return true;
        }
        // A drag of zero distance counts as backward. When the neighbor check returns true, the
        // drag is consumed without moving the page.
        if (e2.getX() - e1.getX() >= 0) {
            if (readerView.pageManager.hasPreviousChapter()) {
                return true;
            }
        }
        else {
            if (readerView.pageManager.hasNextChapter()) {
                return true;
            }
        }
        ((IydReaderActivity) readerView.getContext()).pullBookmarkView.setIsReadyForPullStart(false);
        // Disables starting the pull-bookmark view once the page itself is dragged.
        readerView.pageAnim.onDrag(e1, e2, distanceX, distanceY);
        readerView.postInvalidate();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (readerView.isBusy()) {
            return true;
        }

        PageInfo currPage = readerView.pageManager.getCurrentPage();
        // During selection a tap goes to onPageStart instead of turning the page.
        if (readerView.isSelecting()) {
            readerView.callback.onPageStart(currPage);
            return true;
        }

        final float x = e.getX();
        final float y = e.getY();

        // Taps in the comment area open the book's comments before any turn zone is checked.
        if (readerView.isClickCommentArea(currPage, x, y)) {
            ((IydReaderActivity) readerView.getContext()).openBookComment();
            return true;
        }

        // 按上下区域点击翻页，否则按左右区域
        if (readerView.clickMode) {
            if (y > readerView.getHeight() * 0.4F && y < readerView.getHeight() * 0.6F) {
                readerView.callback.onPageStart(currPage);
                readerView.pageAnim.finishTurn();
                return true;
            }
            if (y > readerView.getHeight() / 2) {
                if (readerView.pageManager.hasNextChapter()) {
                    readerView.callback.onPageReady(readerView.getBookmarkInternal());
                    return true;
                }
                if (readerView.pageManager.isChapterEnd()) {
                    readerView.callback.onPageUpdate(readerView.getBookmarkInternal());
                }
            }
            else {
                if (readerView.pageManager.hasPreviousChapter()) {
                    readerView.callback.onPageFinish(readerView.getBookmarkInternal());
                    return true;
                }
            }
        }
        else {
            // The same bands run across the width: with a width of 1080, x between 432 and 648 is
            // the middle band and x = 800 turns forward.
            if (x > readerView.getWidth() * 0.4F && x < readerView.getWidth() * 0.6F) {
                readerView.callback.onPageStart(currPage);
                readerView.pageAnim.finishTurn();
                return true;
            }
            if (x > readerView.getWidth() / 2) {
                if (readerView.pageManager.hasNextChapter()) {
                    readerView.callback.onPageReady(readerView.getBookmarkInternal());
                    return true;
                }
                if (readerView.pageManager.isChapterEnd()) {
                    readerView.callback.onPageUpdate(readerView.getBookmarkInternal());
                }
            }
            else {
                if (readerView.pageManager.hasPreviousChapter()) {
                    readerView.callback.onPageFinish(readerView.getBookmarkInternal());
                    return true;
                }
            }
        }

        // Taps not handled above go to the animation.
        readerView.pageAnim.onSingleTapUp(e);
        readerView.postInvalidate();
        return true;
    }

}
