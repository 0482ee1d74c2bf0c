/*
 * Closes the menu and records the tap plus a hit for the reader's item map, ignoring taps that
 * NetUtil.isFastClick reports as too quick.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.NetUtil;

class ItemMapClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    ItemMapClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A rejected fast click does nothing at all, not even tracking.
        if (!NetUtil.isFastClick()) {
            this.fragment.popBackStackSafely();
            EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
            EventTracker.trackActivityHit(this.fragment.readerActivity, this.fragment.readerActivity.getItemMap());
        }
    }
}
