/*
 * Settings click handler that stores 0 under READER_MORE_VOLUME, marks option 0 as selected and
 * logs the click under volume_turn's id rather than v's. The on handler does the same with 1.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class CartoonSettingVolumeOffClickListener implements View.OnClickListener {

    final CartoonMenuSettingFragment fragment;

    CartoonSettingVolumeOffClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Prefs.putInt(SPKey.READER_MORE_VOLUME, 0);
        fragment.selectVolumeOption(0);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(R.id.volume_turn)));
    }
}
