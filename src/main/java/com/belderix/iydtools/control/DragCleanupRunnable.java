/*
 * Wraps the grid's stopDrag in a Runnable so that ending a drag can be posted and run later.
 */
package com.belderix.iydtools.control;

class DragCleanupRunnable implements Runnable {
    final DragGridView dragGridView;

    DragCleanupRunnable(DragGridView view) {
        dragGridView = view;
    }

    @Override
    public void run() {
        dragGridView.stopDrag();
    }
}
