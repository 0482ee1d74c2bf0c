/*
 * Delayed task posted by IydEditDialog.show() that asks the input method to show the keyboard for
 * the dialog's edit field.
 */
package com.belderix.iydbookshelf.dialog;

class EditDialogShowRunnable implements Runnable {
    final IydEditDialog editDialog;

    EditDialogShowRunnable(IydEditDialog iydEditDialog) {
        editDialog = iydEditDialog;
    }

    @Override
    public void run() {
        editDialog.showKeyboard(editDialog.editText);
    }
}
