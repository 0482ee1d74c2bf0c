/*
 * Closes the layout menu and opens the more-settings panel. Before opening it, the activity
 * background alpha is set for the stored day/night mode.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class LayoutMoreClickListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutMoreClickListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        // The mode falls back to 0 when no value has been stored.
        int mode = Prefs.getInt(SPKey.READER_DAY_NIGHT, 0);
        this.fragment.readerActivity.backgroundAlpha(mode);
        this.fragment.readerActivity.openMoreDetailFragment();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_more_layout)));
    }
}
