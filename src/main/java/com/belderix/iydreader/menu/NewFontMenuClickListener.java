/*
 * Closes the font fragment and records analytics: a click event tagged by the view's id, then a
 * hit event for the reader activity's item map.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Listener for menu item click
 */
class NewFontMenuClickListener implements View.OnClickListener {
    final NewFontFragment fontFragment;

    /**
     * Constructor
     * @param fontFragment parent fragment
     */
    NewFontMenuClickListener(NewFontFragment fontFragment) {
        this.fontFragment = fontFragment;
    }

    @Override
    public void onClick(View view) {
        fontFragment.popBackStackSafely();
        EventTracker.trackFragmentClick(fontFragment, fontFragment.getItemTag(view.getId()));
        // The activity's item map takes priority; the fragment's own map is used only when
        // readerActivity is null.
        if (fontFragment.readerActivity != null) {
            EventTracker.trackActivityHit(fontFragment.readerActivity, fontFragment.readerActivity.getItemMap());
        } else if (fontFragment != null) {
            EventTracker.trackFragmentHit(fontFragment, fontFragment.getItemMap());
        }
    }
}
