/*
 * Click handler for the about screen's home button. It does exactly what the back button does: it
 * tracks the tag that getItemTag maps from the clicked view's id, then finishes
 * AboutSoftwareActivity.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Home button of the about screen; like the other screens' home buttons it records the click and
 * closes the screen, which leaves the main screen underneath.
 */
class AboutExitClickListener implements View.OnClickListener {

    final AboutSoftwareActivity activity;

    AboutExitClickListener(AboutSoftwareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
