/*
 * Dialog button handler with the same effect as CancelDismissListener: it finishes the activity
 * with result -1, then dismisses the dialog.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.DialogInterface;

class ExitDialogListener2 implements DialogInterface.OnClickListener {

    final IydpayActivity activity;

    ExitDialogListener2(IydpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.finishWithResult(-1);

        arg0.dismiss();
    }
}
