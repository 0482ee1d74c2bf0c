/*
 * Selects volume setting 1. It saves the value under READER_MORE_VOLUME, shows it on the fragment
 * and records the tap under the volume_sound id.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class VolumeSoundClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    VolumeSoundClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // VolumeTurnOffClickListener writes 0 to the same key, so the key holds whichever option
        // was tapped last.
        Prefs.putInt(SPKey.READER_MORE_VOLUME, 1);
        this.fragment.setVolumeMode(1);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.volume_sound)));
    }
}
