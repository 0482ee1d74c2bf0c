/*
 * Closes the chooser when nameLayout is tapped, without choosing or creating a booklist.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.view.View;

class ChooseDialogDismissListener implements View.OnClickListener {
    final ChooseBooklistDialog dialog;

    ChooseDialogDismissListener(ChooseBooklistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
