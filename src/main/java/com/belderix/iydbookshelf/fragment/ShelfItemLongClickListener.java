/*
 * Handles long presses on shelf grid items. While the refresh layout is refreshing, the owner's
 * touch events are cancelled. Outside select mode, the press is passed to the adapter for eligible
 * items.
 */
package com.belderix.iydbookshelf.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.model.BookshelfItem;

class ShelfItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ShelfViewController owner;

    ShelfItemLongClickListener(ShelfViewController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view,
                                   final int position, final long id) {
        if (owner.refreshLayout.isRefreshing()) {
            owner.cancelTouchEvents();
        } else if (!owner.isSelectMode()) {
            BookshelfItem item = owner.listAdapter.getShelfItem(position);
            // Eligible items are those with no book, or whose book's addedFrom is below 5. For
            // example, addedFrom 5 is ignored.
            if ((item.book == null || item.book.getAddedFrom() < 5) && owner.listAdapter != null) {
                owner.listAdapter.onItemLongClick(position);
            }
        }
        // Returning true consumes the long press in every case, so no ordinary item click follows
        // it.
        return true;
    }
}
