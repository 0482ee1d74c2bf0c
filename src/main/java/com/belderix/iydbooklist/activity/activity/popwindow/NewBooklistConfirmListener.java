/*
 * Confirm action for the naming dialog. It copies the typed text into the chooser's title, then
 * starts createBooklist, which reads that field, and finally closes the edit dialog.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.view.View;

class NewBooklistConfirmListener implements View.OnClickListener {
    final NewBooklistClickListener parent;

    final BookListEditDialog dialog;

    NewBooklistConfirmListener(NewBooklistClickListener parent, BookListEditDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        parent.dialog.title = dialog
                .getInputText();
        parent.dialog.createBooklist();
        dialog.dismiss();
    }
}
