/*
 * On any dismissal of the denied dialog, runs the helper's dismissRunnable on the UI thread, if
 * one is set at that moment.
 */
package com.belderix.iydcore.permission;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final DeniedDialogRunnable deniedRunnable;

    DialogDismissListener(DeniedDialogRunnable runnable) {
        this.deniedRunnable = runnable;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (deniedRunnable.helper.dismissRunnable != null) {
            deniedRunnable.helper.activity.runOnUiThread(deniedRunnable.helper.dismissRunnable);
        }
    }
}
