/*
 * One listener is built per background-light button, each with its own brightness value. A click
 * logs the tap, then applies that brightness to the activity and to the panel's light buttons.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LayoutBrightnessClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;
    final int brightness;

    LayoutBrightnessClickListener(PdfLayoutFragment layoutFragment, int brightness) {
        this.layoutFragment = layoutFragment;
        this.brightness = brightness;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(layoutFragment, layoutFragment.getItemTag(v.getId()));
        // The tap is logged first, so it is recorded even when the activity or the buttons are
        // missing.
        if (layoutFragment.activity != null && layoutFragment.bgLightButtons != null) {
            layoutFragment.activity.setBackgroundLight(brightness);
            layoutFragment.updateBgLight(brightness);
        }
    }
}
