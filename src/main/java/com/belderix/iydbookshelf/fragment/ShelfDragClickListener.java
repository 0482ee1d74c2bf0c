/*
 * Links the shelf grid's drag callbacks to the owner's content layout. A drag state change toggles
 * child moving only while that layout can refresh. No point ever counts as a delete area, since
 * isOverDeleteArea returns false for every coordinate.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydtools.control.DragGridView;

class ShelfDragClickListener implements DragGridView.OnDragClickListener {
    final ShelfViewController owner;

    ShelfDragClickListener(ShelfViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onDragStateChanged(boolean enabled) {
        if (owner.contentLayout.isCanDoRefresh()) {
            owner.contentLayout.setChildMove(enabled);
        }
    }

    @Override
    public boolean isOverDeleteArea(int x, int y) {
        return false;
    }
}
