/*
 * Waits on a background thread for the next alert raised by the document core, then shows it as a
 * dialog on the UI thread. doInBackground blocks in core.waitForAlert only while mAlertsActive is
 * set. onPostExecute builds the dialog from mAlertBuilder and wires its buttons to an
 * AlertButtonListener and its cancel to an AlertCancelListener. Both of those listeners start a
 * new waiter after replying, which keeps the loop going.
 */
package com.artifex.mupdfdemo;

import android.app.AlertDialog;

import com.belderix.iydpdfreader.R2;

class AlertWaiterTask extends AsyncTask<Void, Void, MuPDFAlert> {
    final MuPDFActivity activity;

    AlertWaiterTask(MuPDFActivity activity) {
        this.activity = activity;
    }

    protected MuPDFAlert doInBackground(Void... nothing) {
        return this.waitForAlert(nothing);
    }

    protected void onPostExecute(MuPDFAlert result) {
        this.showAlert(result);
    }

    protected MuPDFAlert waitForAlert(Void... params) {
        // Returns null at once when alerts are off, so nothing is shown and no new waiter is
        // started.
        return !this.activity.mAlertsActive ? null : this.activity.core.waitForAlert();
    }

    protected void showAlert(MuPDFAlert result) {
        if (result != null) {
            // There is one slot per dialog button. Slots that a button group does not use stay
            // None.
            MuPDFAlert.ButtonPressed[] pressed = new MuPDFAlert.ButtonPressed[3];

            for (int i = 0; i < pressed.length; ++i) {
                pressed[i] = MuPDFAlert.ButtonPressed.None;
            }

            AlertButtonListener listener = new AlertButtonListener(this, result, pressed);
            // The dialog is stored on the activity so that the listeners can clear it when it
            // closes.
            this.activity.mAlertDialog = this.activity.mAlertBuilder.create();
            this.activity.mAlertDialog.setTitle(result.title);
            this.activity.mAlertDialog.setMessage(result.message);
            // Every icon type takes the default branch, so the icon type does not change the
            // dialog.
            switch (result.iconType) {
                default:
                    // OkCancel sets slot 1 to Cancel and slot 0 to Ok. YesNoCancel sets slot 2 to
                    // Cancel, slot 0 to Yes and slot 1 to No. Any other group adds no buttons.
                    switch (result.buttonGroupType) {
                        case OkCancel:
                            // The negative button's reply goes in slot 1.
                            this.activity.mAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.activity.getString(R2.string.str_pdf_reader_cancel), listener);
                            pressed[1] = MuPDFAlert.ButtonPressed.Cancel;
                            // falls through to add the Ok button as well
                        case Ok:
                            // The positive button, slot 0.
                            this.activity.mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.activity.getString(R2.string.str_pdf_reader_okay), listener);
                            pressed[0] = MuPDFAlert.ButtonPressed.Ok;
                            break;
                        case YesNoCancel:
                            // The neutral button, slot 2.
                            this.activity.mAlertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, this.activity.getString(R2.string.str_pdf_reader_cancel), listener);
                            pressed[2] = MuPDFAlert.ButtonPressed.Cancel;
                            // falls through to add the Yes and No buttons as well
                        case YesNo:
                            this.activity.mAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.activity.getString(R2.string.str_pdf_reader_yes), listener);
                            pressed[0] = MuPDFAlert.ButtonPressed.Yes;
                            this.activity.mAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.activity.getString(R2.string.str_pdf_reader_no), listener);
                            pressed[1] = MuPDFAlert.ButtonPressed.No;
                            break;
                        default:
                            break;
                    }

                    // Cancelling the dialog replies None through AlertCancelListener instead of
                    // through a button slot.
                    this.activity.mAlertDialog.setOnCancelListener(new AlertCancelListener(this, result));
                    this.activity.mAlertDialog.show();
                    break;
            }
        }

    }
}
