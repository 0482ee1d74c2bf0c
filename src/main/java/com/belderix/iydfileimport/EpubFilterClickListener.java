/*
 * Toggles the activity's EPUB type checkbox when its control is tapped, then records the tap under
 * the tag mapped to that view's id.
 */
package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class EpubFilterClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    EpubFilterClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCheckBox(activity.epubCheckBox);
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
