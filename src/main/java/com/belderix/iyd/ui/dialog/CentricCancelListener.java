/*
 * Cancel button handler for PluginCentricDialog. It records the cancel click against the dialog's
 * class name, then dismisses the dialog without touching the activity.
 */
package com.belderix.iyd.ui.dialog;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CentricCancelListener implements View.OnClickListener {
    final PluginCentricDialog dialog;


    CentricCancelListener(PluginCentricDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick("plugin_centric_dialog_exit_app_cancel", dialog.clsName);
        dialog.dismiss();
    }
}
