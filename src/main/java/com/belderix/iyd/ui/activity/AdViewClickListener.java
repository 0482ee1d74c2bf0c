/*
 * Handles a tap on the adview splash ad by cancelling the pending ad timeout, clearing the wait
 * and countdown flags on IydLogoActivity, reporting the click and then opening the main screen.
 * The activity's handler and flags are shared with the timeout and countdown runnables. Clearing
 * them is what stops those runnables from also leading out of the splash.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydtools.adutils.AdRequestBuilder;
import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.NetUtil;

/**
 * Tap on the adview splash ad: stops the ad wait and the countdown, reports the click to the
 * tracking urls of the ad reply and enters the main screen.
 */
class AdViewClickListener implements View.OnClickListener {

    final IydLogoActivity activity;
    final String adResponse;

    AdViewClickListener(IydLogoActivity activity, String adResponse) {
        this.activity = activity;
        this.adResponse = adResponse;
    }

    @Override
    public void onClick(View v) {
        // When isRefreshDue says no, the tap is dropped whole: nothing is reported and the flags
        // stay set.
        if (!NetUtil.isRefreshDue()) {
            return;
        }
        // After the timeout is removed and isRemainingTime is cleared, the next countdown tick
        // returns early instead of calling tryEnterMain.
        activity.mHandler.removeCallbacks(activity.adTimeoutRunnable);
        activity.isWaitingAd = false;
        activity.isRemainingTime = false;
        AdRequestBuilder.reportAdEvents(activity.mApp, "click", adResponse);
        EventTracker.trackActivityEventFull(activity, "ad", "click", "adview_kaiping", "1");
        // Records which splash source took the click; the shenmi listener writes "shenmi" into the
        // same field.
        AdUtils.defaultAdText = "adview";
        // A splash that is already finishing does not open the main screen a second time.
        if (!activity.isFinishing()) {
            activity.enterMainActivity();
        }
    }
}
