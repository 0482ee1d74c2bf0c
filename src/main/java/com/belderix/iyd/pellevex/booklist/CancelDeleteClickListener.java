/*
 * Handles the cancel button of the delete confirmation dialog by dismissing the dialog, so no
 * delete request is sent.
 */
package com.belderix.iyd.pellevex.booklist;

import android.view.View;

import com.belderix.iydcore.pop.IydConfirmDialog;

class CancelDeleteClickListener implements View.OnClickListener {
    final OpenBookListMorePopAction action;
    final IydConfirmDialog dialog;

    CancelDeleteClickListener(OpenBookListMorePopAction action, IydConfirmDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
