/*
 * On click, dismisses the book manager dialog, then passes the same view to its delete listener if
 * one has been set, and finally tracks the click by the tag for the view's id.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BookManagerFirstListener implements View.OnClickListener {
    final BookShelfBookManagerDialog bookManagerDialog;

    BookManagerFirstListener(BookShelfBookManagerDialog bookShelfBookManagerDialog) {
        bookManagerDialog = bookShelfBookManagerDialog;
    }

    @Override
    public void onClick(View view) {
        bookManagerDialog.dismiss();
        if (bookManagerDialog.deleteListener != null) {
            bookManagerDialog.deleteListener.onClick(view);
        }
        EventTracker.trackActivityClick(bookManagerDialog.activity, bookManagerDialog.getItemTag(Integer.valueOf(view.getId())));
    }
}
