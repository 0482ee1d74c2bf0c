/*
 * Shows or hides the page header straight from the checkbox state and records the change.
 */
package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class HeaderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MoreDetailFragment fragment;

    HeaderCheckListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.fragment.readerActivity.readerController.setHeaderVisible(isChecked);
        // The tag uses the fixed more_detail_header id, not the button passed in.
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.more_detail_header)));
    }
}
