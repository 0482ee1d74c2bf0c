/*
 * Back button on the skin store list: tracks the click with the "skinList" page tag and the back
 * button id, then finishes the activity.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.iysdggvi.dsgahuo.R;
import com.belderix.iydtools.utils.EventTracker;

class SkinStoreBackClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    SkinStoreBackClickListener(final SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(final View view) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag("skinList", R.id.iyd_custom_back_image_btn));
        this.activity.finish();
    }
}
