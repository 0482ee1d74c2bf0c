/*
 * Dialog button handler that ends the payment activity with result -1 and then dismisses the
 * dialog that was clicked.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {

    final IydpayActivity activity;

    CancelDismissListener(IydpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishWithResult(-1);
        dialog.dismiss();
    }

}
