/*
 * Handles confirmation of the shelf's delete dialog. It closes the dialog and posts a
 * BookImportEvent with the dialog's books and checkbox state. It then shows a wait dialog and
 * removes the stored order for each book id. Cancelling does nothing.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydcore.event.g.BookImportEvent;
import com.belderix.iydcore.order.OrderStore;
import com.belderix.iydtools.utils.EventTracker;

class DeleteBookConfirmListener implements BookShelfConfirmDialog.ConfirmCallback {

    final BookShelfFragment fragment;

    DeleteBookConfirmListener(BookShelfFragment f) {
        this.fragment = f;
    }

    @Override
    public void onConfirm() {
        // confirmDialog is read again after dismiss for its books and checkbox state, so this
        // relies on dismiss leaving those values in place.
        fragment.confirmDialog.dismiss();
        fragment.mEvent.post(new BookImportEvent(fragment.confirmDialog.getBooks(), fragment.confirmDialog.isChecked(), fragment.getThisClass()));
        fragment.activity.showLoadingDialog(fragment.getString(R.string.str_bookshelf_de_wait), false);

        OrderStore store = new OrderStore();
        // getBooks() is called on every pass, and an empty list removes no orders.
        for (int index = 0; index < fragment.confirmDialog.getBooks().size(); index++) {
            store.removeOrder(fragment.confirmDialog.getBooks().get(index).getBookId());
        }

        EventTracker.trackFragmentClick(fragment, "del_book_confirmDialog");
    }

    @Override
    public void onCancel() {
    }
}
