/*
 * Turns click mode on with page mode 1 and fixes the page flip to 2 on both the fragment and the
 * reader controller.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class FlipEnabledClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    FlipEnabledClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.readerActivity.readerController.setClickMode(true);
        this.fragment.setPageMode(1);
        this.fragment.setPageFlipMode(2);
        // 2 is also the only flip type for which FlipModeClickListener leaves click mode
        // untouched.
        this.fragment.readerActivity.readerController.setPageFlip(2);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
