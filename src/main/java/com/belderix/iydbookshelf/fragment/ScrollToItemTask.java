/*
 * Posted with a delay by the long-click handler; when run, it starts a drag on the popup's grid at
 * the long-pressed position.
 */
package com.belderix.iydbookshelf.fragment;

class ScrollToItemTask implements Runnable {
    final SortItemLongClickListener longClickListener;
    final int position;

    ScrollToItemTask(SortItemLongClickListener longClickListener, int position) {
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override public void run() {
        longClickListener.shelf.gridView.startDragAt(position);
    }
}
