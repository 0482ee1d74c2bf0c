/*
 * Logs a "remove_booklist" click and rebuilds selectedBooks and the activity's bookIds array from
 * the adapter's current selection. It then asks the activity to delete books from its booklist.
 */
package com.belderix.iydbooklist.activity.activity.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RemoveBooklistClickListener implements View.OnClickListener {

    final AddShelfBookActivity addShelfBookActivity;

    RemoveBooklistClickListener(AddShelfBookActivity addShelfBookActivity) {
        this.addShelfBookActivity = addShelfBookActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(addShelfBookActivity, addShelfBookActivity.getItemTag("remove_booklist", v.getId()));
        // Clearing first makes the list mirror only the current selection.
        addShelfBookActivity.selectedBooks.clear();
        addShelfBookActivity.selectedBooks.addAll(addShelfBookActivity.adapter.getSelectedBooks());
        // bookIds is a field on the activity, not a local, so the array remains readable after
        // this returns; index i matches selectedBooks.get(i).
        addShelfBookActivity.bookIds = new String[addShelfBookActivity.selectedBooks.size()];
        for (int i = 0; i < addShelfBookActivity.selectedBooks.size(); i++) {
            addShelfBookActivity.bookIds[i] = addShelfBookActivity.selectedBooks.get(i).getBookId();
        }
        // deleteBooksFromBooklist receives booklistId, not the bookIds array just filled.
        addShelfBookActivity.deleteBooksFromBooklist(addShelfBookActivity.booklistId);
    }
}
