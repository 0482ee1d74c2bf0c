/*
 * Closes the layout panel, logs the click on the tapped view under its tag and reports a hit on
 * the reader activity with the activity's item map.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LayoutExitClickListener implements View.OnClickListener {

    final PdfLayoutFragment layoutFragment;

    LayoutExitClickListener(PdfLayoutFragment layoutFragment) { this.layoutFragment = layoutFragment; }

    @Override
    public void onClick(View v) {
        layoutFragment.popBackStackSafely();
        EventTracker.trackFragmentClick(layoutFragment, layoutFragment.getItemTag(v.getId()));
        EventTracker.trackActivityHit(layoutFragment.activity, layoutFragment.activity.getItemMap());
    }
}
