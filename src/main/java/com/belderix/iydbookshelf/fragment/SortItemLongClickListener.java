/*
 * Handles long presses on the grid. With long-press sorting on and Honeycomb or later, it selects
 * the pressed book, shows the select-all label and schedules a drag to start 300 ms later.
 * Otherwise, when not renaming, it hands the press to the adapter. A long-click event is logged
 * whenever an adapter exists.
 */
package com.belderix.iydbookshelf.fragment;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydbookshelf.adapter.BookSelectionListener;
import com.belderix.iydcore.dao.bookshelf.Book;

class SortItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BookSelectionListener sortCallback;
    final SortPopupFragment shelf;

    SortItemLongClickListener(SortPopupFragment shelf, BookSelectionListener sortCallback) {
        this.shelf = shelf;
        this.sortCallback = sortCallback;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (shelf.bookAdapter != null) {
            if (shelf.longPressSortEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (shelf.sortCallback != null)
                    shelf.sortCallback.onSelectModeChanged(true);
                Book book = shelf.bookAdapter.getBook(position);
                shelf.bookHelper.selectBook(book.getId(), shelf.bookAdapter.getBook(position));
                // Goes through the forwarder so the select-all label reflects the new selection
                // before the grid redraws.
                sortCallback.onBookSelected(book);
                shelf.bookAdapter.notifyDataSetChanged();

                shelf.selectAllText.setVisibility(View.VISIBLE);
                // Keeps ancestor views from intercepting the touches that follow, so the coming
                // drag receives them.
                shelf.gridView.requestDisallowInterceptTouchEvent(true);
                shelf.activity.getMainHandler().postDelayed(new ScrollToItemTask(this, position), 300);
            } else if (!shelf.editing) {
                if (shelf.bookAdapter != null) {
                    shelf.bookAdapter.onItemLongPress(position);
                }
            }

            shelf.bookAdapter.logItemEvent("long_click_book", shelf.bookAdapter.getBook(position), position);
        }
        // Returning true consumes the long press, so no item click fires for it.
        return true;
    }
}
