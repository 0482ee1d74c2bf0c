/*
 * Closes the menu, shows the orientation guide, then records the tap and a hit for the reader's
 * item map.
 */
package com.belderix.iydreader.menu;

import android.os.Build;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class SdkGatedClickListener implements View.OnClickListener {
    final MoreDetailFragment fragment;

    SdkGatedClickListener(MoreDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.popBackStackSafely();
        // GINGERBREAD_MR1 is API level 10, so the guide appears only on API 11 and above; tracking
        // runs on every level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            this.fragment.readerActivity.showGuideByOrientation();
        }
        EventTracker.trackFragmentClick(this.fragment, this.fragment.getItemTag(Integer.valueOf(v.getId())));
        EventTracker.trackActivityHit(this.fragment.readerActivity, this.fragment.readerActivity.getItemMap());
    }
}
