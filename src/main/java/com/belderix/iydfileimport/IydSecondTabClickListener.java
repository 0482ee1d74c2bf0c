/*
 * Tab click handler that toggles the activity's umdCheckBox, then records the click for analytics
 * under the tag the activity maps from the clicked view's id.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class IydSecondTabClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    IydSecondTabClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCheckBox(activity.umdCheckBox);
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }

}
