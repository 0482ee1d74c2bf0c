/*
 * Dialog button handler that calls the activity's init again and then dismisses the dialog.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.DialogInterface;

class RetryInitListener implements DialogInterface.OnClickListener {

    final IydpayActivity activity;

    RetryInitListener(IydpayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.init();
        dialog.dismiss();
    }

}
