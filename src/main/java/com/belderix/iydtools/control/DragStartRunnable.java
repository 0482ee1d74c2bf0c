/*
 * Begins a drag for the item at the grid's dragPosition. It records where the touch landed inside
 * the item and on screen, and sets the edge bands used for auto-scroll. It then copies the
 * adapter's adjusted item view into a bitmap, tells the adapter and any listener, and shows the
 * floating drag view at the touch point.
 */
package com.belderix.iydtools.control;

import android.graphics.Bitmap;
import android.view.View;

class DragStartRunnable implements Runnable {
    final DragGridView dragGridView;

    DragStartRunnable(DragGridView view) {
        dragGridView = view;
    }

    @Override
    public void run() {
        // dragPosition is an adapter position, and subtracting the first visible position gives
        // the child index, e.g. position 12 with position 8 first on screen is child 4. A null
        // child means nothing starts.
        dragGridView.dragTargetView = dragGridView.getChildAt(dragGridView.dragPosition
                - dragGridView.getFirstVisiblePosition());
        if (dragGridView.dragTargetView != null) {
            View cloneTargetView = dragGridView.dragAdapter.adjustItemView(dragGridView.dragTargetView);
            // The touch offset inside the item keeps the floating copy under the finger at the
            // same grab point. The view offset converts grid coordinates into raw screen
            // coordinates.
            dragGridView.touchOffsetY = dragGridView.downY - dragGridView.dragTargetView.getTop();
            dragGridView.touchOffsetX = dragGridView.downX - dragGridView.dragTargetView.getLeft();
            dragGridView.viewOffsetY = dragGridView.downRawY - dragGridView.downY;
            dragGridView.viewOffsetX = dragGridView.downRawX - dragGridView.downX;
            // The top and bottom fifths of the grid become the auto-scroll bands read by
            // AutoScrollRunnable.
            dragGridView.extraOffset = dragGridView.getHeight() / 5;
            dragGridView.scrollOffset = dragGridView.getHeight() * 4 / 5;
            cloneTargetView.setDrawingCacheEnabled(true);
            // A transparent cache background keeps the parts the item does not paint see-through
            // in the bitmap.
            cloneTargetView.setDrawingCacheBackgroundColor(0x00000000);
            // The cache is copied before destroyDrawingCache releases it, so dragBitmap stays
            // valid.
            dragGridView.dragBitmap = Bitmap.createBitmap(cloneTargetView
                    .getDrawingCache());
            cloneTargetView.destroyDrawingCache();
            dragGridView.dragAdapter.onItemMoved(dragGridView.dragPosition);
            dragGridView.isDragging = true;
            if (null != dragGridView.onDragClickListener) {
                dragGridView.onDragClickListener.onDragStateChanged(true);
            }
            dragGridView.showDragView(dragGridView.dragBitmap, dragGridView.downX,
                    dragGridView.downY);
            dragGridView.dragTargetView.destroyDrawingCache();
        }
    }
}
