/*
 * Closes the more menu, opens full-text search in the reader activity and then records the tap.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MoreFullSearchClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MoreFullSearchClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        this.fragment.readerActivity.openFullSearch();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
