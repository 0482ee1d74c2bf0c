/*
 * Runnable that calls the dialog's focusInput on the dialog's own editText when run.
 */
package com.belderix.iyduser;

class DialogFocusRunnable implements Runnable {
    final EditTextDalog dialog;

    DialogFocusRunnable(EditTextDalog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.focusInput(dialog.editText);
    }
}
