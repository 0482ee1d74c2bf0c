/*
 * Records the click under the tag that getItemTag gives for the clicked view's id, then finishes
 * the activity. Unlike the OK handler, it posts no event.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Closes the plugin download offer without downloading.
 */
class PdfPluginCancelListener implements View.OnClickListener {
    final PdfPluginDownloadActivity activity;

    PdfPluginCancelListener(PdfPluginDownloadActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.finish();
    }
}
