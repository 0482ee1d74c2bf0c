/*
 * Confirm button handler for PluginCentricDialog. When the dialog's activity is a VenusActivity,
 * it logs, records the confirm click and calls exitApp.
 */
package com.belderix.iyd.ui.dialog;

import android.view.View;

import com.belderix.iyd.ui.activity.VenusActivity;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.EventTracker;

class CentricOkListener implements View.OnClickListener {
    final PluginCentricDialog dialog;


    CentricOkListener(PluginCentricDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // For any other activity type the tap does nothing, and the dialog is not dismissed here.
        if (dialog.activity instanceof VenusActivity) {
            IydLog.i("PluginCentric","PluginCentric-->exitApp");
            EventTracker.trackClick("plugin_centric_dialog_exit_app_confirm", dialog.clsName);
            ((VenusActivity) dialog.activity).exitApp();
        }
    }
}
