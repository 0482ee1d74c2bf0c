/*
 * Maps the menu's mode checkbox onto the reader activity. A checked box clears isDayMode and sets
 * both night mode and background alpha to 1. An unchecked box sets both to 0.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class CartoonMenuNightModeListener implements CompoundButton.OnCheckedChangeListener {

    final CartoonMenuFragment fragment;

    CartoonMenuNightModeListener(CartoonMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.isDayMode = !isChecked;
        if (fragment.isDayMode) {
            fragment.readerActivity.setNightMode(0);
            fragment.readerActivity.backgroundAlpha(0);
        } else {
            fragment.readerActivity.setNightMode(1);
            fragment.readerActivity.backgroundAlpha(1);
        }
        // The fragment's look is refreshed after the activity changes, and the click is logged
        // under reader_menu_mode_box's id rather than buttonView's.
        fragment.currentModeLight(true);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(R.id.reader_menu_mode_box)));
    }
}
