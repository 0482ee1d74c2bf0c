/*
 * Click handler for the about screen's back button. It tracks the click under the tag the activity
 * maps from the view id, then finishes the activity.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Back button of the about screen; the click is recorded, then the screen closes.
 */
class AboutBackClickListener implements View.OnClickListener {

    final AboutSoftwareActivity activity;

    AboutBackClickListener(AboutSoftwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
