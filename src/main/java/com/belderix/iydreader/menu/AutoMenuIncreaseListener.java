/*
 * Handles the speed-up button of the auto-reading menu: it raises the fragment's shared speed
 * field, refreshes the speed text and buttons, then passes the new speed to the reader activity.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class AutoMenuIncreaseListener implements View.OnClickListener {

    final AutoReaderMenuFragment fragment;

    AutoMenuIncreaseListener(AutoReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.speed++;
        // Speed never goes above 100: from 100 the increment gives 101, and min brings it back to
        // 100.
        fragment.speed = Math.min(100, fragment.speed);
        fragment.updateSpeedText();
        fragment.updateButtonsEnabled();
        fragment.readerActivity.setAutoSpeed(fragment.speed, false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
