/*
 * Turns click mode off, sets page mode 0 and restores the page flip mode saved under
 * READER_MORE_FLIP.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class FlipDisabledClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    FlipDisabledClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.readerActivity.readerController.setClickMode(false);
        this.fragment.setPageMode(0);
        // With nothing saved, the flip mode falls back to 0; only the fragment's display is set
        // here, not the controller's page flip.
        this.fragment.setPageFlipMode(Prefs.getInt(SPKey.READER_MORE_FLIP, 0));
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
