/*
 * Home button handler on the detail screen. It logs a click tagged with the detail screen name and
 * the home-button id, then finishes the activity just as the back button does.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class DetailHomeClickListener implements View.OnClickListener {
    final AmusementDetailActivity activity;

    DetailHomeClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.iyd_home_btn));
        this.activity.finish();
    }
}
