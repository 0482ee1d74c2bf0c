/*
 * A long press on the custom background item opens the color picker and is logged under the
 * custom_bg12_layout tag. Returning true consumes the press, so no plain click follows it.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class BgCustomLongClickListener implements View.OnLongClickListener {

    final BgCustomFragment fragment;

    BgCustomLongClickListener(BgCustomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.openColorPicker();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.custom_bg12_layout));
        return true;
    }

}
