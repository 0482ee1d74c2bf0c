/*
 * Runnable that ends the current drag by calling the grid's stopDrag when it runs, so the call can
 * be deferred.
 */
package com.belderix.iydtools.control;

class DragFinishRunnable implements Runnable {
    final DragGridView dragGridView;

    DragFinishRunnable(DragGridView view) {
        dragGridView = view;
    }

    @Override
    public void run() {
        dragGridView.stopDrag();
    }
}
