/*
 * Applies preset layout plan 2 from the layout menu and resets the font size to the controller's
 * base size.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class LayoutPlanThreeListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutPlanThreeListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both size buttons are re-enabled because the base size replaces any limit the user had
        // reached.
        this.fragment.fontMinusView.setEnabled(true);
        this.fragment.fontPlusView.setEnabled(true);
        this.fragment.fontSize = this.fragment.readerActivity.readerController.getBaseFontSize();
        this.fragment.fontSizeView.setText(String.valueOf(this.fragment.fontSize));
        this.fragment.readerActivity.readerController.applyLayout(2);
        // The highlight is read from preferences after applyLayout, falling back to 1 when unset.
        // Plan 2 is tracked as menu_layout_plan_3.
        this.fragment.updatePlanSelection(Prefs.getInt(SPKey.READER_LAYOUT_INDEX, 1));
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_layout_plan_3)));
    }
}
