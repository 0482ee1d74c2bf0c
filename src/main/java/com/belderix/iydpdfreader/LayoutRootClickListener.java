/*
 * Closes the layout fragment when its background is tapped, then records the hit against the
 * fragment's activity.
 */
package com.belderix.iydpdfreader;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * A tap on the panel's background, outside its options, closes the layout settings.
 */
class LayoutRootClickListener implements View.OnClickListener {
    final PdfLayoutFragment layoutFragment;

    LayoutRootClickListener(PdfLayoutFragment layoutFragment) {
        this.layoutFragment = layoutFragment;
    }

    @Override
    public void onClick(View v) {
        layoutFragment.popBackStackSafely();
        // Tracking is skipped when the fragment has no activity, but the close above still runs.
        if (layoutFragment.activity != null) {
            EventTracker.trackActivityHit(layoutFragment.activity, layoutFragment.activity.getItemMap());
        }
    }
}
