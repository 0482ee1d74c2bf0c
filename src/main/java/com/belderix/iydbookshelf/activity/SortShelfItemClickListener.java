/*
 * Tap handler for the sort list in SortShelfActivity. It reads the folder of the tapped item and
 * picks one of three actions. Each action is logged with a tag that includes the position.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.BookSortItem;
import com.belderix.iydtools.utils.EventTracker;

class SortShelfItemClickListener implements AdapterView.OnItemClickListener {
    final SortShelfActivity activity;

    SortShelfItemClickListener(SortShelfActivity sortShelfActivity) {
        this.activity = sortShelfActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookSortItem bookSortItem = this.activity.sortAdapter.getItemAt(position);
        BookClassification bookClassification = bookSortItem.folder;
        // The add entry, matched by ADD_SORT_ID, opens the sort edit dialog even when books are
        // waiting to be moved.
        if (bookClassification.getId() == SortShelfActivity.ADD_SORT_ID) {
            this.activity.showSortEditDialog();
            EventTracker.trackActivityClick(this.activity, "click_sort_" + position);
        } else if (this.activity.hasBookIds) {
            this.activity.moveBooksToSort(bookClassification);
            EventTracker.trackActivityClick(this.activity, "choose_sort" + position);
        } else {
            this.activity.showSortPopup(bookSortItem);
            EventTracker.trackActivityClick(this.activity, "click_sort" + position);
        }
    }
}
