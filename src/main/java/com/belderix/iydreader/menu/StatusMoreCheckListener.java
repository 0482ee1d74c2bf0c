/*
 * Turns status display on or off from its checkbox and keeps the full-screen checkbox opposite to
 * it.
 */
package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class StatusMoreCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MoreDetailFragment fragment;

    StatusMoreCheckListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int isopen;
        // The checked value goes to setStatusMore as is; the preference event reports 1 for
        // checked and 2 for unchecked.
        this.fragment.readerActivity.setStatusMore(isChecked);
        if (isChecked) {
            isopen = 1;
        } else {
            isopen = 2;
        }
        // The event is tagged with the more_detail_status id rather than the button passed in.
        EventTracker.trackClassEventDefault(this.fragment.activity.getClass(), "user", "reader.preference", this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.more_detail_status)), "" + isopen);
        // the other switch always shows the opposite state
        this.fragment.fullScreenCheckBox.setChecked(!isChecked);
    }
}
