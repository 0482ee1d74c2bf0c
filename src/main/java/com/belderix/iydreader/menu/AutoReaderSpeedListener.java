/*
 * Lowers the fragment's auto-reading speed when a long press starts and passes the final value to
 * the reader activity when the press ends. Both callbacks read and write the fragment's shared
 * speed field.
 */
package com.belderix.iydreader.menu;

import com.belderix.iydtools.control.LongPressIncreasedView;

class AutoReaderSpeedListener implements LongPressIncreasedView.OnLongPressIncreaseListener {
    final AutoReaderMenuFragment fragment;

    AutoReaderSpeedListener(AutoReaderMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLongPressIncreaseStart() {
        this.fragment.speed = this.fragment.speed - 1;
        // the speed never drops below 1
        this.fragment.speed = Math.max(1, this.fragment.speed);
        this.fragment.updateSpeedText();
    }

    @Override
    public void onLongPressIncreaseEnd() {
        this.fragment.updateButtonsEnabled();
        // While the press lasts, only the fragment's speed text changes; the activity receives the
        // speed only here, after the button states are refreshed.
        this.fragment.readerActivity.setAutoSpeed(this.fragment.speed, false);
    }
}
