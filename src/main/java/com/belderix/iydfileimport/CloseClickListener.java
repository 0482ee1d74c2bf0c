/*
 * Closes the import screen when its close control is tapped, then records the tap under the tag
 * the activity maps to the tapped view's id.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CloseClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    CloseClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
