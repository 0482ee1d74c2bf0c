/*
 * Closes the layout menu and starts automatic page turning, then records the click under the auto
 * layout item's tag.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class LayoutAutoClickListener implements View.OnClickListener {
    final LayoutFragment fragment;

    LayoutAutoClickListener(LayoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is popped before auto paging starts.
        this.fragment.popBackStackSafely();
        this.fragment.readerActivity.startAutoPage();
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.menu_auto_layout)));
    }
}
