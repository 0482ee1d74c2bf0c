/*
 * Delete-all button of the category manager dialog. It posts a BookImportEvent with the bound
 * books and false, then a ShelfActionEvent for the bound category's id with a success string, then
 * dismisses and tracks the click. Each event is skipped when its field is null.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydbookshelf.ShelfDataSource;
import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iydcore.event.g.ShelfActionEvent;
import com.belderix.iydtools.utils.EventTracker;

class SortManagerDeleteAllListener implements View.OnClickListener {
    final BookShelfSortManagerDialog sortManagerDialog;

    SortManagerDeleteAllListener(BookShelfSortManagerDialog bookShelfSortManagerDialog) {
        sortManagerDialog = bookShelfSortManagerDialog;
    }

    @Override
    public void onClick(View view) {
        if (sortManagerDialog.books != null) {
            sortManagerDialog.ownerActivity.getEventBus().post(new BookImportEvent(sortManagerDialog.books, false, sortManagerDialog.ownerActivity.getThisClass()));
        }
        if (sortManagerDialog.category != null) {
            ShelfActionEvent e = new ShelfActionEvent(sortManagerDialog.category.getId(),
                    sortManagerDialog.ownerActivity.getString(ShelfDataSource.string.str_bookshelf_de_success2));
            // This category event is marked not visible before posting, unlike the one sent by the
            // delete-category button.
            e.setVisible(false);
            sortManagerDialog.ownerActivity.getEventBus().post(e);
        }
        sortManagerDialog.dismiss();
        EventTracker.trackActivityClick(sortManagerDialog.ownerActivity,
                sortManagerDialog.getItemTag(Integer.valueOf(view.getId())));
    }
}
