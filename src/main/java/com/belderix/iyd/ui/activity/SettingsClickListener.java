/*
 * Closes the permission dialog and sends the user to the system app details screen for this
 * package. The dialog is dismissed before the settings screen starts, so it is not left showing
 * behind that screen.
 */
package com.belderix.iyd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.belderix.iydcore.pop.IydConfirmDialog;

/**
 * "Settings" on the permission dialog: opens this app's page in the system settings. The result
 * comes back to onActivityResult with request code 1010, which checks the permissions again.
 */
class SettingsClickListener implements View.OnClickListener {

    final IydLogoActivity activity;
    final IydConfirmDialog dialog;

    SettingsClickListener(IydLogoActivity activity, IydConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts builds a package: URI for this app's package name, which tells the details
        // screen which app to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1010);
    }
}
