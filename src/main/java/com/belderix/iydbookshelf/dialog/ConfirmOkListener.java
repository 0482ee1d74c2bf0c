/*
 * Ensure-button handler for BookShelfConfirmDialog; it calls onConfirm on the dialog's callback
 * and does not dismiss the dialog itself.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

class ConfirmOkListener implements View.OnClickListener {
    final BookShelfConfirmDialog confirmDialog;

    ConfirmOkListener(BookShelfConfirmDialog bookShelfConfirmDialog) {
        confirmDialog = bookShelfConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        confirmDialog.listener.onConfirm();
    }
}
