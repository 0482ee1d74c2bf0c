/*
 * Steps through an SMS rule's confirmation messages one dialog at a time, and finishes the rule
 * once the last one is confirmed.
 */
package com.belderix.iydpay.paymgr.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

class MessageDialogListener implements DialogInterface.OnClickListener {

    final IydpayActivity activity;
    final IydpayActivity.SmsRule dialogHolder;
    final AlertDialog.Builder builder;

    MessageDialogListener(IydpayActivity activity, IydpayActivity.SmsRule smsRule, AlertDialog.Builder builder) {
        this.activity = activity;
        this.dialogHolder = smsRule;
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index lives on the activity and is advanced before the check: with three messages
        // and index 0 on screen, clicks show messages 1 and 2, and the third click reaches 3 and
        // calls finishSmsRule.
        activity.confirmIndex++;
        if (activity.confirmIndex < dialogHolder.confirmMessages.length) {
            builder.setMessage(dialogHolder.confirmMessages[activity.confirmIndex]);
            builder.show();
        } else {
            IydpayActivity.finishSmsRule(activity, dialogHolder);
        }
    }

}
