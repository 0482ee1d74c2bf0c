/*
 * Closes the more menu, then records the tap and a hit for the reader's item map, in that order.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MoreItemMapClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MoreItemMapClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        EventTracker.trackActivityHit(this.fragment.readerActivity, this.fragment.readerActivity.getItemMap());
    }
}
