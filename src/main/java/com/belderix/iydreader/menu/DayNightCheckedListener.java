/*
 * Switches the reader between day and night mode from a check box, where checked means night.
 */
package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class DayNightCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LightFragment fragment;

    DayNightCheckedListener(LightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mode 0 is passed for day and 1 for night. isDayMode is stored before the mode call and
        // before the currentModeLight(true) refresh that follow.
        this.fragment.isDayMode = !isChecked;
        if (this.fragment.isDayMode) {
            this.fragment.readerActivity.setReaderMode(0);
        } else {
            this.fragment.readerActivity.setReaderMode(1);
        }
        this.fragment.currentModeLight(true);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_mode_check_box)));
    }
}
