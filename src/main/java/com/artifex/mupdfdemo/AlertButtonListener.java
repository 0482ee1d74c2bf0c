/*
 * Turns a click on a document alert dialog into the reply the core is waiting for, then starts
 * waiting for the next alert. AlertWaiterTask fills pressedButtons so that slot 0 is the positive
 * button, slot 1 the negative and slot 2 the neutral.
 */
package com.artifex.mupdfdemo;

import android.content.DialogInterface;

class AlertButtonListener implements DialogInterface.OnClickListener {
    final AlertWaiterTask waiter;
    final MuPDFAlert alert;
    final MuPDFAlert.ButtonPressed[] pressedButtons;

    AlertButtonListener(AlertWaiterTask waiter, MuPDFAlert alert, MuPDFAlert.ButtonPressed[] pressedButtons) {
        this.waiter = waiter;
        this.alert = alert;
        this.pressedButtons = pressedButtons;
    }

    public void onClick(DialogInterface dialog, int which) {
        byte lastButton;
        // The dialog reference is cleared even when alerts are inactive, but then no reply is
        // sent.
        this.waiter.activity.mAlertDialog = null;
        if (this.waiter.activity.mAlertsActive) {
            // For example, BUTTON_NEGATIVE gives slot 1, so the reply is Cancel or No. Any unknown
            // value falls to slot 0.
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL:
                    lastButton = 2;
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    lastButton = 1;
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                default:
                    lastButton = 0;
            }

            this.alert.buttonPressed = this.pressedButtons[lastButton];
            this.waiter.activity.core.replyToAlert(this.alert);
            // A new waiter is started only after the reply, so alerts are handled one at a time.
            this.waiter.activity.createAlertWaiter();
        }

    }
}
