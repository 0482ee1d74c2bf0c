/*
 * Handles the "more" button: it reports the click, closes the menu fragment, then asks the reader
 * activity to open the more panel.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks first, then closes the menu and opens the "more" panel.
 */
class MenuMoreClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MenuMoreClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is looked up by the clicked view's id, so whatever view this listener is set on
        // reports its own tag.
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        this.fragment.popBackStackSafely();
        // The activity may be null; then only tracking and closing happen.
        if (this.fragment.readerActivity != null) {
            this.fragment.readerActivity.openMoreFragment();
        }
    }
}
