/*
 * Cancel action for the new-booklist name dialog: it only closes the edit dialog, so no booklist
 * is created and the already dismissed chooser stays closed.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.view.View;

class NewBooklistCancelListener implements View.OnClickListener {
    final NewBooklistClickListener parent;
    final BookListEditDialog dialog;

    NewBooklistCancelListener(NewBooklistClickListener parent, BookListEditDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
