/*
 * Opens the custom font screen from the layout menu and clears a one-time marker the first time it
 * is used.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class LayoutCustomFontListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutCustomFontListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag defaults to true, so the very first click stores false and hides the dot. Later
        // clicks skip this block.
        if (Prefs.getBoolean(SPKey.CUSTOM_FONT_FIRST, true)) {
            Prefs.putBoolean(SPKey.CUSTOM_FONT_FIRST, false);
            this.fragment.fontCustomDot.setVisibility(View.GONE);
        }
        this.fragment.popBackStackSafely();
        this.fragment.readerActivity.openNewFontFragment();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_layout_font_custom)));
    }
}
