/*
 * Moves the page slider and document view back to the saved lastProgress, then disables the regain
 * button. Nothing happens when the slider is already there.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SyncPageClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    SyncPageClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        if (this.activity.mPageSlider.getProgress() != this.activity.lastProgress) {
            this.activity.mPageSlider.setProgress(this.activity.lastProgress);
            // Rounds to the nearest page. For example, with mPageSliderRes 10 and lastProgress 26,
            // (26 + 5) / 10 gives index 3.
            this.activity.mDocView.setDisplayedViewIndex((this.activity.lastProgress + this.activity.mPageSliderRes / 2) / this.activity.mPageSliderRes);
            this.activity.regainProgressButton.setEnabled(false);
        }

    }
}
