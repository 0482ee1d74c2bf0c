/*
 * Search button handler on the amusement center. It logs a click tagged with the center name and
 * the search-button id, then opens AmusementDownloadActivity, leaving the center on the back
 * stack.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class SearchClickListener implements View.OnClickListener {
    final AmusementCenterActivity activity;

    SearchClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementCenter", R.id.search_btn));
        this.activity.startActivity(new Intent(this.activity, AmusementDownloadActivity.class));
    }
}
