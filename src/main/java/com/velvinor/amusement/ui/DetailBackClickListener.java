/*
 * Back button handler for the app detail screen. It logs a click tagged with the detail screen
 * name and the back-button id, then finishes the activity.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class DetailBackClickListener implements View.OnClickListener {
    final AmusementDetailActivity activity;

    DetailBackClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
          	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.iyd_custom_back_image_btn));
        this.activity.finish();
    }
}
