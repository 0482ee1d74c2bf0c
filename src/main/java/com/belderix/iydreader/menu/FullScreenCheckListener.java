/*
 * Turns full-screen mode on by turning status display off, and keeps the status checkbox opposite
 * to this one.
 */
package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class FullScreenCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MoreDetailFragment fragment;

    FullScreenCheckListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int isopen;
        // Checked passes false to setStatusMore, and the preference event reports 1 for checked
        // and 2 for unchecked.
        this.fragment.readerActivity.setStatusMore(!isChecked);
        if (isChecked) {
            isopen = 1;
        } else {
            isopen = 2;
        }
        EventTracker.trackClassEventDefault(this.fragment.activity.getClass(), "user", "reader.preference", this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.full_screen_mode)), "" + isopen);
        // CompoundButton.setChecked notifies a listener only when the state actually changes, so
        // mirroring back stops once both boxes are opposite.
        this.fragment.statusCheckBox.setChecked(!isChecked);
    }
}
