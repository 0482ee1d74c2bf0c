/*
 * Stores volume mode 0 in the reader volume preference, passes 0 to the fragment's
 * updateVolumeMode and logs a click under the tag for the volume_turn id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class VolumeKeyOffClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;

    VolumeKeyOffClickListener(PdfLayoutFragment layoutFragment) { this.layoutFragment = layoutFragment; }

    @Override
    public void onClick(View view) {
        // The value is written to preferences before the panel is updated, so it persists beyond
        // this panel.
        Prefs.putInt(SPKey.READER_MORE_VOLUME, 0);
        layoutFragment.updateVolumeMode(0);
        EventTracker.trackFragmentClick(layoutFragment, layoutFragment.getItemTag(R.id.volume_turn));
    }
}
