/*
 * Reports the click, then calls currentModeLight with false. ToggleDayNightClickListener calls the
 * same method with true.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LightModeClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    LightModeClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.currentModeLight(false);
    }
}
