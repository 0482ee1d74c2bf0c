/*
 * Handles long presses on the shelf grid. During a pull-to-refresh it cancels the gesture, and on
 * edit-disabled channels it does nothing. Otherwise it switches the shelf into select mode, marks
 * the pressed book and schedules a ShelfItemRunnable 300 ms later. The listener returns true on
 * every path, so the press is always consumed.
 */
package com.belderix.iydbookshelf.fragment;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.model.BookshelfItem;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener{

    final ShelfViewController owner;
    ItemLongClickListener(ShelfViewController owner){this.owner = owner;}

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, long id) {
        if (owner.refreshLayout.isRefreshing()) {
            owner.cancelTouchEvents();
            return true;
        }
        if (ChannelUtils.isEditDisabled(owner.activity)) {
            return true;
        }
        if (owner.gridAdapter != null) {
            EventTracker.trackFragmentClassClick(BookShelfFragment.class, "long_click_book" + position);
            final BookshelfItem item = owner.gridAdapter.getShelfItem(position);
            // A book with getAddedFrom() of 5 or more puts the shelf into select mode without
            // being selected itself.
            if (item.book != null && item.book.getAddedFrom() >= 5) {
                owner.editListener.onSelectModeChanged(true);
                owner.notifyDataSetChanged();
                return true;
            }
            // From Honeycomb on, the pressed book is selected in the shared dataModel and reported
            // to editListener; a press on a non-book item is only tracked. The grid then asks its
            // parents not to intercept touches, which keeps the following drag gesture inside the
            // grid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (owner.editListener != null) {
                    owner.editListener.onSelectModeChanged(true);
                    if (item.book != null) {
                        owner.dataModel.selectBook(item.book.getId(), item.book);
                        owner.editListener.onBookSelected(item.book);
                        owner.notifyDataSetChanged();
                    } else {
                        EventTracker.trackFragmentClassClick(BookShelfFragment.class, "long_click_sort_" + position);
                    }
                }
                owner.gridView.requestDisallowInterceptTouchEvent(true);
                owner.activity.getMainHandler().postDelayed(new ShelfItemRunnable(this, position), 300);
            } else {
                // On older platforms the press goes to the grid adapter, and only when the shelf
                // is not in select mode.
                if (!owner.isSelectMode()) {
                    if (owner.gridAdapter != null) {
                        owner.gridAdapter.onItemLongClick(position);
                    }
                }
            }
        }
        return true;
    }
}
