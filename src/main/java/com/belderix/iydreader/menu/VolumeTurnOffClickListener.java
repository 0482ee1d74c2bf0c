/*
 * Selects volume setting 0. It saves the value under READER_MORE_VOLUME, shows it on the fragment
 * and records the tap under the volume_turn id.
 */
package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class VolumeTurnOffClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    VolumeTurnOffClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // VolumeSoundClickListener writes 1 to the same key, so the key holds whichever option was
        // tapped last.
        Prefs.putInt(SPKey.READER_MORE_VOLUME, 0);
        this.fragment.setVolumeMode(0);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.volume_turn)));
    }
}
