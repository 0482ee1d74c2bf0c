/*
 * Delete-category button of the category manager dialog: when a category is bound, it posts a
 * ShelfActionEvent with the category id and a message string, left at default visibility. It then
 * dismisses the dialog and tracks the click by the tag for the view's id.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydcore.event.g.ShelfActionEvent;
import com.belderix.iydtools.utils.EventTracker;

class SortManagerDeleteSortListener implements View.OnClickListener {
    final BookShelfSortManagerDialog sortManagerDialog;

    SortManagerDeleteSortListener(BookShelfSortManagerDialog bookShelfSortManagerDialog) {
        sortManagerDialog = bookShelfSortManagerDialog;
    }

    @Override
    public void onClick(View view) {
        if (sortManagerDialog.category != null) {
            sortManagerDialog.ownerActivity.getEventBus().post(new ShelfActionEvent(sortManagerDialog.category.getId(),
                    sortManagerDialog.ownerActivity.getString(ShelfDataSource.string.str_bookshelf_class2)));
        }
        sortManagerDialog.dismiss();
        EventTracker.trackActivityClick(sortManagerDialog.ownerActivity, sortManagerDialog.getItemTag(Integer.valueOf(view.getId())));
    }
}
