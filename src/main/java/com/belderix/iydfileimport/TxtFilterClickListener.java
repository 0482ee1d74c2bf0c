/*
 * Toggles the activity's TXT type checkbox when its control is tapped, then records the tap under
 * the tag mapped to that view's id.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class TxtFilterClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    TxtFilterClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCheckBox(activity.txtCheckBox);
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
