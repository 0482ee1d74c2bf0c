/*
 * Reacts to the confirm button of the traffic prompt by writing two preferences, lifting the
 * app-wide network block on IydBaseApplication, closing the dialog and resuming the splash. The
 * checkbox is read at click time, so its state when OK is pressed is what gets stored.
 */
package com.belderix.iyd.ui.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseApplication;

/**
 * OK on the traffic prompt: network use is allowed again, the "show next time" choice is saved,
 * and the splash goes on with init().
 */
class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    final IydLogoActivity activity;
    final CheckBox showNextTimeBox;

    PermissionDialogClickListener(IydLogoActivity activity, CheckBox showNextTimeBox) {
        this.activity = activity;
        this.showNextTimeBox = showNextTimeBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unchecked means the prompt is not shown on later launches.
        Prefs.putString(SPKey.SHOW_TIPS, showNextTimeBox.isChecked() ? "true" : "false");
        // The static flag changes this process at once; the preference stores the same consent.
        IydBaseApplication.isOpenNetwork = true;
        Prefs.putBoolean(SPKey.IS_PERMISSION_CONNECT, true);
        dialog.dismiss();
        // init() comes last, so the splash goes on with network use already allowed.
        activity.init();
    }
}
