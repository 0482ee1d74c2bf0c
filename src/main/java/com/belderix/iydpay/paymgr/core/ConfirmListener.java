/*
 * Dialog button handler that starts sending the SMS rule it was built with and then dismisses the
 * dialog.
 */
package com.belderix.iydpay.paymgr.core;

import android.content.DialogInterface;

class ConfirmListener implements DialogInterface.OnClickListener {

    final IydpayActivity activity;
    /**
     * The rule chosen when the dialog was built, passed unchanged to startSms.
     */
    final IydpayActivity.SmsRule item;

    ConfirmListener(IydpayActivity activity, IydpayActivity.SmsRule item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startSms(item);
        dialog.dismiss();
    }
}
