/*
 * One-shot pre-draw hook: once the grid has laid out its new arrangement, it animates items
 * shifting from the old drag position to index and then records index as the new drag position.
 */
package com.belderix.iydtools.control;

import android.view.ViewTreeObserver;

class DragPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DragGridView dragGridView;
    final ViewTreeObserver observer;
    final int index;

    DragPreDrawListener(DragGridView view, ViewTreeObserver observer, int index) {
        dragGridView = view;
        this.observer = observer;
        this.index = index;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistered first so the shift runs only once for each registration.
        observer.removeOnPreDrawListener(this);
        dragGridView.animateItemsShift(dragGridView.dragPosition, index);
        dragGridView.dragPosition = index;
        // Returning false cancels this frame's draw, so items are not shown in their new places
        // before the shift animation starts.
        return false;
    }
}
