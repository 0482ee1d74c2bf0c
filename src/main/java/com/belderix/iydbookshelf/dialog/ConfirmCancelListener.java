/*
 * Cancel-button handler for BookShelfConfirmDialog: it calls the callback's onCancel when one is
 * set and then dismisses, so the callback runs while the dialog is still showing.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final BookShelfConfirmDialog confirmDialog;

    ConfirmCancelListener(BookShelfConfirmDialog bookShelfConfirmDialog) {
        confirmDialog = bookShelfConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        if (confirmDialog.listener != null) {
            confirmDialog.listener.onCancel();
        }
        confirmDialog.dismiss();
    }
}
