/*
 * Dialog button handler that ends the payment activity with result -1; unlike the dismissing
 * variant, it does not call dismiss on the dialog.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final IydpayActivity activity;

    CancelListener(IydpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishWithResult(-1);
    }

}
