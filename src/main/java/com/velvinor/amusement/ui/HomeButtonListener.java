/*
 * Logs a click on the home button, tagged with the screen name and the home-button view id, then
 * closes the download screen by finishing the activity.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.belderix.iydcore.IydResources.ViewIds;
import com.belderix.iydtools.utils.EventTracker;

class HomeButtonListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    HomeButtonListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("AmusementDownload", Integer.valueOf(ViewIds.iyd_home_btn)));
        this.activity.finish();
    }
}
