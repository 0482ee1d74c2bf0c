/*
 * Follows the same tap path as the adview listener, but for the shenmi source. It clears the ad
 * timeout and the wait flags on IydLogoActivity and reports through ShenmiAdHelper, which needs no
 * ad reply. It then logs the event and opens the main screen.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.adutils.ShenmiAdHelper;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.NetUtil;

/**
 * Tap on the shenmi splash ad: stops the ad wait and the countdown, reports the click and enters
 * the main screen.
 */
class ShenmiAdClickListener implements View.OnClickListener {

    final IydLogoActivity activity;

    ShenmiAdClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside the click throttle are ignored.
        if (!NetUtil.isRefreshDue()) {
            return;
        }
        // With isRemainingTime cleared, the next countdown tick returns without calling
        // tryEnterMain.
        activity.mHandler.removeCallbacks(activity.adTimeoutRunnable);
        activity.isWaitingAd = false;
        activity.isRemainingTime = false;
        ShenmiAdHelper.reportShenmiEvents(activity.mApp, "click");
        EventTracker.trackActivityEventFull(activity, "ad", "click", "shenmi_kaiping", "1");
        // Marks shenmi as the source of the clicked splash ad in the shared AdUtils field.
        AdUtils.defaultAdText = "shenmi";
        if (!activity.isFinishing()) {
            activity.enterMainActivity();
        }
    }
}
