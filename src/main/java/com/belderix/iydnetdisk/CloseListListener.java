/*
 * Finishes the net-disk list activity, then records a click event tagged with the activity's item
 * tag for the clicked view's id; finish only schedules the close, so the activity is still usable
 * for tracking.
 */
package com.belderix.iydnetdisk;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CloseListListener implements View.OnClickListener {

    final IydNetDiskListActivity activity;

    CloseListListener(IydNetDiskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        EventTracker.trackActivityClick(activity, activity.getItemTag(view.getId()));
    }
}
