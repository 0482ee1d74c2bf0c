/*
 * Handles a cancelled alert dialog. While alerts are active it replies None to the core and starts
 * a new waiter. The activity's dialog reference is cleared in either case.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

class AlertCancelListener implements DialogInterface.OnCancelListener {
    final AlertWaiterTask waiter;
    final MuPDFAlert alert;

    AlertCancelListener(AlertWaiterTask waiter, MuPDFAlert alert) {
        this.waiter = waiter;
        this.alert = alert;
    }

    public void onCancel(DialogInterface dialog) {
        this.waiter.activity.mAlertDialog = null;
        if (this.waiter.activity.mAlertsActive) {
            this.alert.buttonPressed = MuPDFAlert.ButtonPressed.None;
            this.waiter.activity.core.replyToAlert(this.alert);
            this.waiter.activity.createAlertWaiter();
        }

    }
}
