/*
 * Dialog button listener that reports -1 through IydGooglePayActivity.reportResult, whatever
 * button index the dialog passes.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.DialogInterface;

/**
 * OK button of the Google pay screen's error dialog: ends the screen as cancelled.
 */
class ExitClickListener implements DialogInterface.OnClickListener {

    final IydGooglePayActivity activity;

    ExitClickListener(IydGooglePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reportResult(-1);
    }
}
