/*
 * Holds the pay screen given at construction and, on a click, calls its init before dismissing the
 * dialog, so the load restarts first.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.DialogInterface;

/**
 * Retry button of the Google pay screen's network error dialog: loads the payment list again.
 */
class RetryClickListener implements DialogInterface.OnClickListener {

    final IydGooglePayActivity activity;

    RetryClickListener(IydGooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.init();
        dialog.dismiss();
    }
}
