/*
 * Drives the auto-read speed while the increase button is held: each start callback raises the
 * fragment's shared speed by one and refreshes its label, and the end callback refreshes the
 * button states and sends the final speed to the reader activity.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydtools.control.LongPressIncreasedView;

/**
 * Listener for long press on increase button
 */
class AutoReaderLongPressListener implements LongPressIncreasedView.OnLongPressIncreaseListener {
    final AutoReaderMenuFragment readerMenuFragment;

    /**
     * Constructor
     * @param readerMenuFragment parent fragment
     */
    AutoReaderLongPressListener(AutoReaderMenuFragment readerMenuFragment) {
        this.readerMenuFragment = readerMenuFragment;
    }

    @Override
    public void onLongPressIncreaseStart() {
        readerMenuFragment.speed++;
        // The speed is capped at 100, so holding the button at 100 leaves it at 100.
        readerMenuFragment.speed = Math.min(100, readerMenuFragment.speed);
        readerMenuFragment.updateSpeedText();
    }

    @Override
    public void onLongPressIncreaseEnd() {
        readerMenuFragment.updateButtonsEnabled();
        readerMenuFragment.readerActivity.setAutoSpeed(readerMenuFragment.speed, false);
    }
}
