/*
 * Default cancel action of the edit dialog; it closes the dialog, whose overridden dismiss hides
 * the keyboard first.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.view.View;

class EditDialogCancelListener implements View.OnClickListener {
    final BookListEditDialog dialog;

    EditDialogCancelListener(BookListEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
