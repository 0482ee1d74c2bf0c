/*
 * Turns the light fragment's mode checkbox into a reader mode. A checked box clears isDayMode, and
 * the fragment's look is refreshed with true afterwards.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.CompoundButton;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class CartoonLightModeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final CartoonLightFragment fragment;

    CartoonLightModeSwitchListener(CartoonLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.isDayMode = !isChecked;
        // Day mode maps to reader mode 0 and the other state to 1. For example, checking the box
        // sets isDayMode to false and calls setReaderMode(1).
        if (fragment.isDayMode) {
            fragment.activity.setReaderMode(0);
        } else {
            fragment.activity.setReaderMode(1);
        }
        fragment.currentModeLight(true);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(R.id.menu_mode_check_box)));
    }
}
