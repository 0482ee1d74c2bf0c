/*
 * Retry handler for the center's error view. It logs a click tagged with the error view's id, then
 * calls loadData on the activity to load the content again.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class ErrorRetryClickListener implements View.OnClickListener {
    final AmusementCenterActivity activity;

    ErrorRetryClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementCenter", R.id.amuse_error));
        this.activity.loadData();
    }
}
