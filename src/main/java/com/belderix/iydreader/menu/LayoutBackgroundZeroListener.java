/*
 * Selects background index 0 in the reader controller and highlights that entry in the layout
 * menu.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class LayoutBackgroundZeroListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutBackgroundZeroListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Controller indexes start at 0 while the tracked tags start at 1, so index 0 is logged as
        // menu_layout_bg_1.
        this.fragment.readerActivity.readerController.setBackground(0);
        this.fragment.updateBgSelection(0);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_layout_bg_1)));
    }
}
