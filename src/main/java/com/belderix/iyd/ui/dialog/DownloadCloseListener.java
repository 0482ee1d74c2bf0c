/*
 * Close icon handler for DownLoadApkDialog. It cancels the settings manager's request tagged
 * downLoadApk, then dismisses the dialog.
 */
package com.belderix.iyd.ui.dialog;

import android.view.View;

class DownloadCloseListener implements View.OnClickListener {
    final DownLoadApkDialog dialog;


    DownloadCloseListener(DownLoadApkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.activity.getApp().getSettingsManager().cancelRequest("downLoadApk");
        dialog.dismiss();
    }
}
