/*
 * Back button handler for the amusement center. It logs a click tagged with the center name and
 * the back-button id, then finishes the activity.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class BackClickListener implements View.OnClickListener {
    final AmusementCenterActivity activity;

    BackClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementCenter", R.id.iyd_custom_back_image_btn));
        this.activity.finish();
    }
}
