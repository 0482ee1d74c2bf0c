/*
 * Applies the brightness slider's value to the activity while it moves and again when it is
 * released. Starting a drag switches the activity to custom light.
 */
package com.artifex.mupdfdemo;

import android.widget.SeekBar;

import com.belderix.iydpdfreader.R2;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.EventTracker;

class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MuPDFActivity activity;

    BrightnessSeekBarListener(MuPDFActivity activity) {
        this.activity = activity;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.setBrightness(seekBar.getProgress());
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.setAsCustomLight();
    }

    /**
     * Runs on every progress change, not only on user drags. Each change is applied and reported
     * under the light_progress tag. In a custom channel, each change also switches to custom
     * light.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.activity.setBrightness(seekBar.getProgress());
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(R2.id.light_progress)));
        if (ChannelUtils.isCustomChannel(this.activity)) {
            this.activity.setAsCustomLight();
        }

    }
}
