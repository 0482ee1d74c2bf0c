/*
 * Links the page slider to the activity, whose slider has mPageSliderRes steps per page. Dragging
 * updates the page number and letting go moves the reader. The return button is enabled only when
 * the drop point differs from the position at touch-down.
 */
package com.artifex.mupdfdemo;

import android.widget.SeekBar;

/**
 * Dragging the page slider shows the page number it points at; letting go opens that page. The
 * position before the drag is kept so the return button can go back to it.
 */
class PageSliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    final MuPDFActivity activity;

    PageSliderChangeListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.lastProgress = this.activity.mDocView.getDisplayedViewIndex() * this.activity.mPageSliderRes;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        int res = this.activity.mPageSliderRes;
        // Rounds to the nearest page: with res 10, progress 24 gives (24+5)/10 = 2 and progress 25
        // gives 3.
        this.activity.mDocView.setDisplayedViewIndex((seekBar.getProgress() + res / 2) / res);
        this.activity.regainProgressButton.setEnabled(seekBar.getProgress() != this.activity.lastProgress);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int res = this.activity.mPageSliderRes;
        this.activity.updatePageNumView((progress + res / 2) / res);
    }
}
