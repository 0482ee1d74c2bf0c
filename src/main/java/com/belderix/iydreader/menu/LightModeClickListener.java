/*
 * Refreshes the light panel's mode state by calling currentModeLight(false), then records the
 * click under the clicked view's id.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LightModeClickListener implements View.OnClickListener {
    final LightFragment fragment;

    LightModeClickListener(LightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.currentModeLight(false);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
    }
}
