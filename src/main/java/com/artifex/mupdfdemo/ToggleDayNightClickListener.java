/*
 * Switches the reader between day and night. It inverts isDayMode, then applies reader mode and
 * background alpha 0 for day or 1 for night. It refreshes the light settings, then swaps the menu
 * icon and label to match the new mode.
 */
package com.artifex.mupdfdemo;

import android.view.View;

import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.utils.EventTracker;

class ToggleDayNightClickListener implements View.OnClickListener {
    final MuPDFActivity activity;

    ToggleDayNightClickListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(v.getId()));
        // The flag is flipped first, so both branches below read the new mode.
        this.activity.isDayMode = !this.activity.isDayMode;
        if (this.activity.isDayMode) {
            this.activity.setReaderMode(0);
            this.activity.backgroundAlpha(0);
        } else {
            this.activity.setReaderMode(1);
            this.activity.backgroundAlpha(1);
        }

        // Runs after the mode values are set and before the menu views change.
        this.activity.currentModeLight(true);
        if (!this.activity.isDayMode) {
            // mInfoView shows only at night.
            this.activity.dayModleImage.setVisibility(View.GONE);
            this.activity.nightModleImage.setVisibility(View.VISIBLE);
            this.activity.modleName.setText(this.activity.getResources().getString(R2.string.str_pdf_reader_menu_night));
            this.activity.mInfoView.setVisibility(View.VISIBLE);
        } else {
            this.activity.nightModleImage.setVisibility(View.GONE);
            this.activity.dayModleImage.setVisibility(View.VISIBLE);
            this.activity.modleName.setText(this.activity.getResources().getString(R2.string.str_pdf_reader_menu_day));
            this.activity.mInfoView.setVisibility(View.INVISIBLE);
        }

    }
}
