/*
 * Stores volume mode 1 in the reader volume preference, passes 1 to the fragment's
 * updateVolumeMode and logs a click under the tag for the volume_sound id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class VolumeKeyOnClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;

    VolumeKeyOnClickListener(PdfLayoutFragment layoutFragment) { this.layoutFragment = layoutFragment; }

    @Override
    public void onClick(View view) {
        // The value is written to preferences before the panel is updated, so it persists beyond
        // this panel.
        Prefs.putInt(SPKey.READER_MORE_VOLUME, 1);
        layoutFragment.updateVolumeMode(1);
        EventTracker.trackFragmentClick(layoutFragment, layoutFragment.getItemTag(R.id.volume_sound));
    }
}
