/*
 * Handles the close button: it tracks the click under the tag stored for that view id, then pops
 * the recommendation fragment off the back stack.
 */
package com.belderix.iydcore.CmRecommend;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class CloseClickListener implements View.OnClickListener {

    final CMRecommendFragment fragment;

    CloseClickListener(CMRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(fragment.activity, fragment.getItemTag(v.getId()));
        IydLog.i("CMYUEWEN", "CMRecommendFragment  mCloseBtn.setOnClickListener");
        fragment.popBackStackSafely();
    }
}
