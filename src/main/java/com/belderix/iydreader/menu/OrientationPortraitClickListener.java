/*
 * Locks the reader to portrait. It saves 0 under READER_MORE_SCREEN, shows screen mode 0 on the
 * fragment, then requests portrait orientation.
 */
package com.belderix.iydreader.menu;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.belderix.iydreader.ResourceIds;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class OrientationPortraitClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    OrientationPortraitClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Prefs.putInt(SPKey.READER_MORE_SCREEN, 0);
        this.fragment.setScreenMode(0);
        // Requesting a new orientation can cause a configuration change that recreates the
        // activity, so the preference is written first.
        this.fragment.readerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(ResourceIds.Id.screen_vertical)));
    }
}
