/*
 * Switches the reader between day and night from a checkbox. Checked means night, so isDayMode is
 * stored as the inverse of the box.
 */
package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class DayNightSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MenuFragment fragment;

    DayNightSwitchListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.reader_menu_mode_box)));
        this.fragment.isDayMode = !isChecked;
        IydLog.d("xxll", "picInterface==" + this.fragment.readerEventListener);
        // The reader view receives the fragment's event listener before the mode changes.
        this.fragment.readerActivity.readerView.setInterface(this.fragment.readerEventListener);
        if (this.fragment.readerActivity != null) {
            // Day mode passes 0 to setReaderMode and night mode passes 1; currentModeLight(true)
            // runs only after the new mode is set.
            if (this.fragment.isDayMode) {
                this.fragment.readerActivity.setReaderMode(0);
            } else {
                this.fragment.readerActivity.setReaderMode(1);
            }
            this.fragment.currentModeLight(true);
        }
    }
}
