/*
 * Sets page mode 1 on the layout fragment and logs the click under the tag the fragment keeps for
 * the tapped view's id.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LayoutSecondOptionClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;

    LayoutSecondOptionClickListener(PdfLayoutFragment layoutFragment) { this.layoutFragment = layoutFragment; }

    @Override
    public void onClick(View v) {
        layoutFragment.updatePageMode(1);
        EventTracker.trackFragmentClick(layoutFragment, layoutFragment.getItemTag(v.getId()));
    }
}
