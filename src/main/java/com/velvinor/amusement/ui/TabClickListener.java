/*
 * Tab header handler. It logs the tab click, then calls selectTab with the Integer index stored in
 * the clicked view's tag, so tag 1 makes the same call the pager makes for page 1.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.R;
import com.belderix.iydtools.utils.EventTracker;

class TabClickListener implements View.OnClickListener {
    final AmusementCenterActivity activity;

    TabClickListener(AmusementCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	EventTracker.trackActivityClick(activity, activity.getItemTag("AmusementCenter", R.id.amusementcenter_tab_textview));
        activity.selectTab(((Integer) v.getTag()).intValue());
    }
}
