package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Closes the menu, then asks the activity to open the custom background panel, tracking under the
 * clicked view's id.
 */
class LayoutResetClickListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutResetClickListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        this.fragment.readerActivity.openBgCustomFragment();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
