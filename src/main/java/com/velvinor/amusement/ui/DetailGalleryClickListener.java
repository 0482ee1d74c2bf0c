/*
 * Opens the full-screen screenshot pager when a gallery thumbnail is tapped. It logs the click,
 * shows the pager layout, then moves to the page stored in the tapped view's tag.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class DetailGalleryClickListener implements View.OnClickListener {
    final AmusementDetailActivity activity;

    DetailGalleryClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.amuse_detail_gallery));

        this.activity.pagerLayout.setVisibility(View.VISIBLE);

        // The tapped view's tag must hold an Integer page index for this cast to succeed.
        int page = (Integer) v.getTag();
        this.activity.setCurrentPage(page);
    }
}
