/*
 * Applies a page flip type fixed at construction to the reader controller and the settings
 * fragment, then records the tap.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class FlipModeClickListener implements View.OnClickListener {
    final int flipType;
    final MoreDetailFragment fragment;

    FlipModeClickListener(MoreDetailFragment fragment, int flipType) {
        this.fragment = fragment;
        this.flipType = flipType;
    }

    @Override
    public void onClick(View v) {
        // any flip type other than 2 turns click mode off
        if (this.flipType != 2) {
            // With type 2 the page and click modes keep their current values, so a click mode
            // turned on by FlipEnabledClickListener stays on.
            this.fragment.setPageMode(0);
            this.fragment.readerActivity.readerController.setClickMode(false);
        }
        this.fragment.readerActivity.readerController.setPageFlip(this.flipType);
        this.fragment.setPageFlipMode(this.flipType);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
