/*
 * Cancel-button handler for IydEditDialog that only dismisses it, without reading the typed text
 * or calling any callback.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

class EditDialogCancelListener implements View.OnClickListener {
    final IydEditDialog editDialog;

    EditDialogCancelListener(IydEditDialog iydEditDialog) {
        editDialog = iydEditDialog;
    }

    @Override
    public void onClick(View view) {
        editDialog.dismiss();
    }
}
