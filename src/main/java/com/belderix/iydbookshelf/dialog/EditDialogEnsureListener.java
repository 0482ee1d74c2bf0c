/*
 * Ensure-button handler for IydEditDialog: it forwards the click to the confirm listener when one
 * is set and does not dismiss, leaving that to the listener.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

class EditDialogEnsureListener implements View.OnClickListener {
    final IydEditDialog editDialog;

    EditDialogEnsureListener(IydEditDialog iydEditDialog) {
        editDialog = iydEditDialog;
    }

    @Override
    public void onClick(View view) {
        if (editDialog.confirmListener != null) {
            editDialog.confirmListener.onClick(view);
        }
    }
}
