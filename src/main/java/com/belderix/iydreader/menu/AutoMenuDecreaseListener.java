/*
 * Handles the slow-down button of the auto-reading menu: it lowers the fragment's shared speed
 * field, refreshes the speed text and buttons, then passes the new speed to the reader activity.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class AutoMenuDecreaseListener implements View.OnClickListener {

    final AutoReaderMenuFragment fragment;

    AutoMenuDecreaseListener(AutoReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.speed--;
        // Speed never drops below 1: from speed 1 the decrement gives 0, and max brings it back to
        // 1.
        fragment.speed = Math.max(1, fragment.speed);
        fragment.updateSpeedText();
        fragment.updateButtonsEnabled();
        fragment.readerActivity.setAutoSpeed(fragment.speed, false);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(v.getId()));
    }

}
