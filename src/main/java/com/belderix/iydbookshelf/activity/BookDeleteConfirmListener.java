/*
 * Confirm callback for the delete dialog in SortShelfActivity. On confirm it closes the dialog and
 * posts a BookImportEvent with the dialog's books and checkbox state. It then shows a wait dialog
 * and records the click. Cancel does nothing.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iydtools.utils.EventTracker;

class BookDeleteConfirmListener implements BookShelfConfirmDialog.ConfirmCallback {
    final SortShelfActivity activity;

    BookDeleteConfirmListener(SortShelfActivity sortShelfActivity) {
        this.activity = sortShelfActivity;
    }

    @Override // com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog.ConfirmCallback
    public void onConfirm() {
        this.activity.confirmDialog.dismiss();
        // The books and checkbox state are read from the dialog after dismiss(), so they must
        // still be readable once it has closed.
        this.activity.mEvent.post(new BookImportEvent(this.activity.confirmDialog.getBooks(), this.activity.confirmDialog.isChecked(), this.activity.getThisClass()));
        this.activity.showLoadingDialog(this.activity.getString(R.string.str_bookshelf_de_wait), false);
        EventTracker.trackActivityClick(this.activity, "del_book_confirmDialog");
    }

    @Override // com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog.ConfirmCallback
    public void onCancel() {
    }
}
