package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Toggles the activity's PDF type checkbox when its control is tapped, then records the tap under
 * the tag mapped to that view's id.
 */
class PdfFilterClickListener implements View.OnClickListener {

    final IydFileImportActivity activity;

    PdfFilterClickListener(IydFileImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCheckBox(activity.pdfCheckBox);
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
    }
}
