/*
 * Search button handler on the detail screen. It logs a click tagged with the detail screen name
 * and the search-button id, then opens AmusementDownloadActivity without finishing the detail
 * screen.
 */
package com.velvinor.amusement.ui;

import android.content.Intent;
import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class DetailSearchClickListener implements View.OnClickListener {
    final AmusementDetailActivity activity;

    DetailSearchClickListener(AmusementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementDetial", R.id.search_btn));
        this.activity.startActivity(new Intent(this.activity, AmusementDownloadActivity.class));
    }
}
