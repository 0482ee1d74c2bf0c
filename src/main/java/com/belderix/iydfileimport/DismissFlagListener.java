/*
 * Marks the activity's scan as cancelled whenever the dialog this listener is attached to is
 * dismissed, whatever the cause.
 */
package com.belderix.iydfileimport;

import android.content.DialogInterface;

class DismissFlagListener implements DialogInterface.OnDismissListener {

    final IydFileImportActivity activity;

    DismissFlagListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.scanCancelled = true;
    }
}
