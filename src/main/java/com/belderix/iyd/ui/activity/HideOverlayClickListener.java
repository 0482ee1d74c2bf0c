/*
 * Hides the overlay view on click, but only when the activity's canHideOverlay check allows it;
 * GONE also frees its layout space.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener {

    final VenusActivity activity;

    HideOverlayClickListener(VenusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canHideOverlay()) {
            activity.overlayView.setVisibility(View.GONE);
        }
    }
}
