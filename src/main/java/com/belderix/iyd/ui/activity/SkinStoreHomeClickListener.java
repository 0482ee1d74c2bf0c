/*
 * Home button on the skin store list: tracked under the "skinList" page with the home button id,
 * then the activity finishes, as the back button does.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.utils.EventTracker;

class SkinStoreHomeClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinStoreHomeClickListener(final SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(final View view) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("skinList", R.id.iyd_home_btn));
        this.activity.finish();
    }
}
