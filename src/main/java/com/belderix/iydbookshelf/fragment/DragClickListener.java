/*
 * Drag callback for the sort grid: a drag point counts as over the delete area whenever its y lies
 * above a pixel limit fixed at construction.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydtools.control.DragGridView;

class DragClickListener implements DragGridView.OnDragClickListener {
    final SortPopupFragment shelf;
    final int limit;

    DragClickListener(SortPopupFragment shelf, int limit) {
        this.shelf = shelf;
        this.limit = limit;
    }

    @Override
    public void onDragStateChanged(boolean dragging) {
    }

    @Override
    public boolean isOverDeleteArea(int x, int y) {
        return y < limit;
    }
}
