/*
 * Default cancel-button handler installed by IydConfirmDialog. It only dismisses the dialog, and
 * setCancelClickListener replaces it.
 */
package com.belderix.iydcore.pop;

import android.view.View;

class ConfirmDialogCloseListener implements View.OnClickListener {

    final IydConfirmDialog dialog;

    ConfirmDialogCloseListener(final IydConfirmDialog instance) {
        dialog = instance;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
