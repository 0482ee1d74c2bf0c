/*
 * Opens the system app-details screen for the package of the activity held by the runnable's
 * helper, then dismisses the dialog.
 */
package com.belderix.iydcore.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.belderix.iydcore.pop.IydConfirmPermDeneyDialog;

/**
 * The "settings" button of the denied-permission dialog: opens this app's page in the system
 * settings, where the permissions can be granted, and closes the dialog.
 */
class OpenSettingsClickListener implements View.OnClickListener {
    final DeniedDialogRunnable deniedRunnable;
    final IydConfirmPermDeneyDialog dialog;

    OpenSettingsClickListener(DeniedDialogRunnable runnable, IydConfirmPermDeneyDialog dialog) {
        this.deniedRunnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package" scheme URI built from the package name points the details screen at
            // this app.
            intent.setData(Uri.fromParts("package", deniedRunnable.helper.activity.getPackageName(), null));
            deniedRunnable.helper.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure to start settings is only logged, and the dialog is dismissed either way, so
        // the button never leaves it open.
        dialog.dismiss();
    }
}
