/*
 * Dialog button listener that reports -1 through IydGooglePayActivity.reportResult, whatever
 * button index the dialog passes.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.DialogInterface;

/**
 * Cancel button of the Google pay screen's network error dialog: ends the screen as cancelled.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

    final IydGooglePayActivity activity;

    CancelClickListener(IydGooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reportResult(-1);
    }
}
