/*
 * Generic handler for layout menu items. It closes the menu, records the click under the clicked
 * view's id, then reports the activity's item map.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LayoutItemClickListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutItemClickListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        EventTracker.trackActivityHit(this.fragment.readerActivity, this.fragment.readerActivity.getItemMap());
    }
}
