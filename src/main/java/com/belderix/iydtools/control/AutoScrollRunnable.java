/*
 * Scrolls the drag grid while a dragged item sits near its top or bottom edge. Each run scrolls
 * one step and then re-posts the grid's moveRunnable through its handler after 50 ms. It removes
 * that callback and stops once the pointer leaves both edge bands or the grid can scroll no
 * further.
 */
package com.belderix.iydtools.control;

import android.annotation.TargetApi;

class AutoScrollRunnable implements Runnable {
    final DragGridView dragGridView;

    AutoScrollRunnable(DragGridView view) {
        dragGridView = view;
    }

    @TargetApi(8)
    @Override
    public void run() {
        int speed = 0;
        // scrollOffset and extraOffset are set at drag start to four fifths and one fifth of the
        // grid height, so for a 1000 px grid a moveY above 800 scrolls down and one below 200
        // scrolls up.
        if ((dragGridView.moveY > dragGridView.scrollOffset) && (dragGridView.getLastVisiblePosition() <= dragGridView.getCount() - 1)) {
            speed = 20;
            // Stops when the last item is on screen and its bottom already fits within
            // availableHeight, since scrolling further down would do nothing.
            if (dragGridView.getLastVisiblePosition() == dragGridView.getCount() - 1
                    && dragGridView.getChildAt(dragGridView.getChildCount() - 1).getBottom() <= dragGridView.availableHeight) {
                dragGridView.mHandler.removeCallbacks(dragGridView.moveRunnable);
                return;
            }
        } else if ((dragGridView.moveY < dragGridView.extraOffset) && (dragGridView.getFirstVisiblePosition() >= 0)) {
            speed = -20;
            // The upward case stops when the first item is showing and its top is at least
            // itemWidth from the grid's top.
            if (dragGridView.getFirstVisiblePosition() == 0 && dragGridView.getChildAt(0).getTop() >= dragGridView.itemWidth) {
                dragGridView.mHandler.removeCallbacks(dragGridView.moveRunnable);
                return;
            }
        } else {
            dragGridView.mHandler.removeCallbacks(dragGridView.moveRunnable);
            return;
        }

        // Scrolls speed px over 10 ms and repeats after 50 ms, so the grid moves about 20 px per
        // 50 ms while the pointer stays in a band.
        dragGridView.smoothScrollBy(speed, 10);
        dragGridView.mHandler.postDelayed(dragGridView.moveRunnable, 50);
    }
}
