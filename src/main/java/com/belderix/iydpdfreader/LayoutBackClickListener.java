/*
 * Back button of the layout panel: it pops the panel and reports a hit on the reader activity.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LayoutBackClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;

    LayoutBackClickListener(PdfLayoutFragment layoutFragment) { this.layoutFragment = layoutFragment; }

    @Override
    public void onClick(View v) {
        // Does nothing unless the activity is present and has an item map, because the hit report
        // needs that map.
        if (layoutFragment.activity != null && layoutFragment.activity.getItemMap() != null) {
            layoutFragment.popBackStackSafely();
            EventTracker.trackActivityHit(layoutFragment.activity, layoutFragment.activity.getItemMap());
        }
    }
}
