/*
 * Cancel listener for an EditTextDalog: dismisses the dialog and records a click event named with
 * the activity's dialogTag plus "_cancle".
 */
package com.belderix.iyduser;

import android.content.DialogInterface;

import com.belderix.iydtools.utils.EventTracker;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final UserInfoActivity activity;
    final EditTextDalog dialog;

    DialogCancelListener(UserInfoActivity activity, EditTextDalog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onCancel(DialogInterface dialog) {
        // Uses the stored dialog field, not the DialogInterface parameter that shadows it.
        this.dialog.dismiss();
        EventTracker.trackActivityClick(activity, activity.dialogTag + "_cancle");
    }
}
