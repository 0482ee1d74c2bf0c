/*
 * Records the click the same way the cancel handler does, then posts a new StartEvent through the
 * activity's mEvent, then finishes the activity. The post comes before finish, so the event is
 * sent while the activity still exists.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydcore.event.d.StartEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Starts the PDF plugin download and closes the offer.
 */
class PdfPluginOkListener implements View.OnClickListener {
    final PdfPluginDownloadActivity activity;

    PdfPluginOkListener(PdfPluginDownloadActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.mEvent.post(new StartEvent());
        this.activity.finish();
    }
}
