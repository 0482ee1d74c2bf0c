/*
 * Click handler for the book manager dialog that only dismisses it and then reports the click
 * under the tag stored for the clicked view's id.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BookManagerDefaultListener implements View.OnClickListener {
    final BookShelfBookManagerDialog bookManagerDialog;

    BookManagerDefaultListener(BookShelfBookManagerDialog bookShelfBookManagerDialog) {
        bookManagerDialog = bookShelfBookManagerDialog;
    }

    @Override
    public void onClick(View view) {
        bookManagerDialog.dismiss();
        EventTracker.trackActivityClick(bookManagerDialog.activity, bookManagerDialog.getItemTag(Integer.valueOf(view.getId())));
    }
}
