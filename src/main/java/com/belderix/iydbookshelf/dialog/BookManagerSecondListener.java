/*
 * On click, dismisses the book manager dialog, then passes the same view to its sort listener if
 * one has been set, and finally tracks the click by the tag for the view's id.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BookManagerSecondListener implements View.OnClickListener {
    final BookShelfBookManagerDialog bookManagerDialog;

    BookManagerSecondListener(BookShelfBookManagerDialog bookShelfBookManagerDialog) {
        bookManagerDialog = bookShelfBookManagerDialog;
    }

    @Override
    public void onClick(View view) {
        bookManagerDialog.dismiss();
        if (bookManagerDialog.sortListener != null) {
            bookManagerDialog.sortListener.onClick(view);
        }
        EventTracker.trackActivityClick(bookManagerDialog.activity, bookManagerDialog.getItemTag(Integer.valueOf(view.getId())));
    }
}
