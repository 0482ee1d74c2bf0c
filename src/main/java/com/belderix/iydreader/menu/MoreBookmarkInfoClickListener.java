/*
 * Closes the more menu, asks the reader activity for a bookmark sync and records the tap under the
 * clicked view's id.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class MoreBookmarkInfoClickListener implements View.OnClickListener {
    final MoreFragment fragment;

    MoreBookmarkInfoClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        this.fragment.readerActivity.requestBookmarkSync();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
