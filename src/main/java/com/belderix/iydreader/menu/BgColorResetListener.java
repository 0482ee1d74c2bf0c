/*
 * Resets the color picker to its default colors and logs the click. The tag always comes from the
 * picker_reset id, not from the clicked view's id.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class BgColorResetListener implements View.OnClickListener {

    final BgColorPickerFragment fragment;

    BgColorResetListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.colorPicker.resetToDefault();
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.picker_reset));
    }

}
