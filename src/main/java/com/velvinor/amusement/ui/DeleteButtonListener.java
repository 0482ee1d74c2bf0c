package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.res.ViewIds;
import com.belderix.iydtools.utils.EventTracker;

class DeleteButtonListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    DeleteButtonListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("AmusementDownload", Integer.valueOf(ViewIds.amusement_app_bottom_delete)));
        // The dialog is shown before the bar is hidden; 4 is View.INVISIBLE, which keeps the bar's
        // layout space.
        this.activity.showDeleteDialog();
        this.activity.deleteBar.setVisibility(4);
    }
}
