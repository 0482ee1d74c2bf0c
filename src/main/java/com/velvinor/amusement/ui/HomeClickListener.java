/*
 * Home button handler on the amusement center. It logs a click tagged with the center name and the
 * home-button id, then finishes the activity.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class HomeClickListener implements View.OnClickListener {
    final AmusementCenterActivity activity;

    HomeClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementCenter", R.id.iyd_home_btn));
        this.activity.finish();
    }
}
