/*
 * Sets page mode 0 on the layout fragment and logs the click under the tag the fragment keeps for
 * the tapped view's id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LayoutFirstOptionClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;

    LayoutFirstOptionClickListener(PdfLayoutFragment layoutFragment) { this.layoutFragment = layoutFragment; }

    @Override
    public void onClick(View v) {
        layoutFragment.updatePageMode(0);
        EventTracker.trackFragmentClick(layoutFragment, layoutFragment.getItemTag(v.getId()));
    }
}
