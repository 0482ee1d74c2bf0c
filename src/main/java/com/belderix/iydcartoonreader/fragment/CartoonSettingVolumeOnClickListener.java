/*
 * Settings click handler that stores 1 under READER_MORE_VOLUME, marks option 1 as selected and
 * logs the click under volume_sound's id rather than v's. The off handler does the same with 0.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class CartoonSettingVolumeOnClickListener implements View.OnClickListener {

    final CartoonMenuSettingFragment fragment;

    CartoonSettingVolumeOnClickListener(CartoonMenuSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Prefs.putInt(SPKey.READER_MORE_VOLUME, 1);
        fragment.selectVolumeOption(1);
        EventTracker.trackFragmentClick(fragment, fragment.getItemTag(Integer.valueOf(R.id.volume_sound)));
    }
}
