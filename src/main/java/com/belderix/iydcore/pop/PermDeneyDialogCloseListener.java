/*
 * The only cancel-button handler for IydConfirmPermDeneyDialog. It dismisses the dialog and does
 * nothing else.
 */
package com.belderix.iydcore.pop;

import android.view.View;

class PermDeneyDialogCloseListener implements View.OnClickListener {

    final IydConfirmPermDeneyDialog dialog;

    PermDeneyDialogCloseListener(final IydConfirmPermDeneyDialog instance) {
        dialog = instance;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
