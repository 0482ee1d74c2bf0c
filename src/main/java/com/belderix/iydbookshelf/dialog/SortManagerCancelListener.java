/*
 * Cancel button of the category manager dialog: it dismisses the dialog and reports the click
 * under the tag initView registered for the clicked view's id, and nothing is posted.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SortManagerCancelListener implements View.OnClickListener {
    final BookShelfSortManagerDialog sortManagerDialog;

    SortManagerCancelListener(BookShelfSortManagerDialog bookShelfSortManagerDialog) {
        sortManagerDialog = bookShelfSortManagerDialog;
    }

    @Override
    public void onClick(View view) {
        sortManagerDialog.dismiss();
        EventTracker.trackActivityClick(sortManagerDialog.ownerActivity, sortManagerDialog.getItemTag(Integer.valueOf(view.getId())));
    }
}
