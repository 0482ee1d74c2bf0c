/*
 * Closes the reader on a click. The click is reported with its item tag before finish() is called.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CloseClickListener2 implements View.OnClickListener {
    final MuPDFActivity activity;

    CloseClickListener2(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        this.activity.finish();
    }
}
