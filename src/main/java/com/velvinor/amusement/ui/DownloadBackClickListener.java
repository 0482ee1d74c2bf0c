/*
 * Back button handler for the download screen. It logs a click tagged with the download screen
 * name and the back-button id, then finishes AmusementDownloadActivity.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class DownloadBackClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    DownloadBackClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDownload", R.id.iyd_custom_back_image_btn));
        this.activity.finish();
    }
}
