/*
 * Tracks the transparency slider. When a drag starts, it logs the touch and saves the current
 * progress in the fragment's currentAlpha. The new value is applied only when the drag ends, not
 * on every step.
 */
package com.belderix.iydreader.menu;

import android.widget.SeekBar;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class BgSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final BgColorPickerFragment fragment;

    BgSeekBarListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Progress steps during a drag change nothing; only onStopTrackingTouch applies the value.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.progress));
        fragment.currentAlpha = seekBar.getProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.onAlphaChanged(seekBar.getProgress());
    }

}
