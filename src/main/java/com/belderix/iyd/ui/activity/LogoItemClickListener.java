/*
 * Splash screen click handler that tracks the click under the view's tag and goes straight to the
 * main screen. Unlike the ad listener, it does not touch the ad timeout or flags.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class LogoItemClickListener implements View.OnClickListener {
    final IydLogoActivity activity;

    LogoItemClickListener(IydLogoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(v.getId()));
        activity.enterMainActivity();
    }
}
