/*
 * Applies the fixed light level given at construction to the reader activity and to the settings
 * fragment's own light-mode display.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class BackgroundLightClickListener implements View.OnClickListener {
    final int light;
    final MoreDetailFragment fragment;

    BackgroundLightClickListener(MoreDetailFragment fragment, int light) {
        this.fragment = fragment;
        this.light = light;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the null checks, so it is recorded even when no light change
        // is applied.
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        if (this.fragment.readerActivity != null && this.fragment.bgLightPoint != null) {
            this.fragment.readerActivity.setBackgroundLight(this.light);
            this.fragment.setBgLightMode(this.light);
        }
    }
}
