/*
 * Closes the layout menu, marks the custom layout plan as current and opens the custom layout
 * panel.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class LayoutPlanCustomListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutPlanCustomListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        // Index 3 is written before the panel opens, so the value read back is 3 unless
        // openLayoutCustomFragment changes it. The default of 1 applies only if the key is
        // missing.
        Prefs.putInt(SPKey.READER_LAYOUT_INDEX, 3);
        this.fragment.readerActivity.openLayoutCustomFragment();
        this.fragment.updatePlanSelection(Prefs.getInt(SPKey.READER_LAYOUT_INDEX, 1));
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_layout_plan_custom)));
    }
}
