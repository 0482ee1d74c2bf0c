/*
 * Moves the transparency slider back to the fragment's saved currentAlpha and reapplies that value
 * through onAlphaChanged, so the reader matches the slider again. BgSeekBarListener records
 * currentAlpha when a drag starts.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.utils.EventTracker;

class BgFrostedClickListener implements View.OnClickListener {

    final BgColorPickerFragment fragment;

    BgFrostedClickListener(BgColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(ResourceIds.Id.button_rouhua));
        fragment.alphaSeekBar.setProgress(fragment.currentAlpha);
        fragment.onAlphaChanged(fragment.currentAlpha);
    }

}
