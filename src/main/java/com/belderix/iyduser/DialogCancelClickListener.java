/*
 * Click handler that dismisses the EditTextDalog it was built with, without reading its text or
 * recording any event.
 */
package com.belderix.iyduser;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final EditTextDalog dialog;

    DialogCancelClickListener(EditTextDalog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
