/*
 * Drives screen brightness from the light panel's seek bar. Touching the bar switches the panel to
 * custom light. Each progress change and the final release pass the bar's progress to the
 * activity's setBrightness, and the release is logged under the light_progress tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.widget.SeekBar;

import com.belderix.iydcartoonreader.AppResources;
import com.belderix.iydtools.utils.EventTracker;

class CartoonLightSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final CartoonLightFragment fragment;

    CartoonLightSeekBarListener(final CartoonLightFragment fragment) {
        this.fragment = fragment;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.activity.setBrightness(seekBar.getProgress());
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.setAsCustomLight();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.activity.setBrightness(seekBar.getProgress());

        EventTracker.trackFragmentClick(
                fragment,
                fragment.getItemTag(AppResources.id.light_progress));
    }
}
