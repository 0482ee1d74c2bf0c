/*
 * Forwards a click to the dialog's confirmListener, passing the same view; when no listener is
 * set, the click does nothing.
 */
package com.belderix.iyduser;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final EditTextDalog dialog;

    DialogConfirmClickListener(EditTextDalog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(v);
        }
    }
}
