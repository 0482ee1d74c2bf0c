/*
 * Marks the edit dialog's input field focusable each time the field is clicked; it does not
 * request focus itself.
 */
package com.belderix.iydbooklist.activity.activity.popwindow;

import android.view.View;

class EditDialogFocusListener implements View.OnClickListener {
    final BookListEditDialog dialog;

    EditDialogFocusListener(BookListEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.reasonInput.setFocusable(true);
    }
}
