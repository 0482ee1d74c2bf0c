/*
 * Handles the close button of the outline screen. It logs the click under the clicked view's tag,
 * sets result code -2 and finishes, so no page is chosen.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Closes the outline list the way the back key does, reporting -2.
 */
class OutlineCloseClickListener implements View.OnClickListener {
    final OutlineActivity activity;

    OutlineCloseClickListener(OutlineActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.setResult(-2);
        this.activity.finish();
    }
}
