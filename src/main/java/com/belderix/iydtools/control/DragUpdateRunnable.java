/*
 * Task that feeds the grid's latest pointer position, moveX and moveY, into handleDragOver when it
 * runs.
 */
package com.belderix.iydtools.control;

class DragUpdateRunnable implements Runnable {
    final DragGridView dragGridView;

    DragUpdateRunnable(DragGridView view) {
        dragGridView = view;
    }

    @Override
    public void run() {
        dragGridView.handleDragOver(dragGridView.moveX, dragGridView.moveY);
    }
}
