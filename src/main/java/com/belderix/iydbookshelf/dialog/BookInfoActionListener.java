/*
 * Handles a click on the book info dialog only when a book is bound: it dismisses that dialog,
 * opens the name-editing dialog, and records the click under the tag stored for the clicked view's
 * id.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BookInfoActionListener implements View.OnClickListener {
    final BookInfoDialog bookInfoDialog;

    BookInfoActionListener(BookInfoDialog dialog) {
        bookInfoDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (bookInfoDialog.book != null) {
            bookInfoDialog.dismiss();
            bookInfoDialog.showEditNameDialog();
            EventTracker.trackActivityClick(bookInfoDialog.activity, bookInfoDialog.getItemTag(Integer.valueOf(view.getId())));
        }
    }
}
