/*
 * A Runnable that starts dragging the grid item at the position captured when it was created. It
 * reaches the grid through the long-click listener's owner.
 */
package com.belderix.iydbookshelf.fragment;

class ShelfItemRunnable implements Runnable {
    final ItemLongClickListener listener;
    final int position;

    ShelfItemRunnable(ItemLongClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        listener.owner.gridView.startDragAt(position);
    }
}
