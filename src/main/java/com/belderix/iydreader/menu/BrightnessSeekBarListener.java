/*
 * Drives reader brightness from a seek bar and switches the light panel to custom light when the
 * user starts adjusting it.
 */
package com.belderix.iydreader.menu;

import android.widget.SeekBar;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final LightFragment fragment;

    BrightnessSeekBarListener(LightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change is applied, including programmatic ones, since fromUser is
        // ignored. On special channels each change also marks the light as custom; elsewhere only
        // a touch start does.
        this.fragment.readerActivity.setBrightness(seekBar.getProgress());
        if (ChannelUtils.isSpecialChannel(this.fragment.app)) {
            this.fragment.setAsCustomLight();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.fragment.setAsCustomLight();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Re-applies the final position on release, then records the click under the progress
        // bar's tag.
        this.fragment.readerActivity.setBrightness(seekBar.getProgress());
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.light_progress)));
    }
}
