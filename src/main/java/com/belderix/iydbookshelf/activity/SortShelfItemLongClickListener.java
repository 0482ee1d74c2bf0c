/*
 * Long-press handler for the sort list in SortShelfActivity. It logs every press and, when
 * allowed, opens the sort manager with the folder and its books.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydtools.utils.EventTracker;

class SortShelfItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SortShelfActivity activity;

    SortShelfItemLongClickListener(SortShelfActivity sortShelfActivity) {
        this.activity = sortShelfActivity;
    }

    @Override // android.widget.AdapterView.OnItemLongClickListener
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        BookSortItem bookSortItem = this.activity.sortAdapter.getItemAt(position);
        EventTracker.trackActivityClick(this.activity, "long_click_sort" + position);
        BookClassification bookClassification = bookSortItem.folder;
        // The manager opens only when the activity holds no book ids and the folder id is neither
        // 0 nor ADD_SORT_ID.
        if (!this.activity.hasBookIds && bookClassification.getId().longValue() != 0 && bookClassification.getId() != SortShelfActivity.ADD_SORT_ID) {
            this.activity.showSortManager(bookClassification, bookSortItem.books);
            return true;
        }
        // The press is reported as handled in every case, so no item click follows it.
        return true;
    }
}
