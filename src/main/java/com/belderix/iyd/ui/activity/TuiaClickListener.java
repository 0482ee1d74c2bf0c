/*
 * Handles a tap on an ad built from a GetTuiADataEvent. It tracks the click, sets
 * AdUtils.defaultAdText and saves the ad's picUrl under the key url. It then clears isWaitingAd
 * and calls tryEnterMain.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.ad.GetTuiADataEvent;
import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.utils.EventTracker;

class TuiaClickListener implements View.OnClickListener {
    final IydLogoActivity activity;
    final GetTuiADataEvent tuiaAd;


    TuiaClickListener(IydLogoActivity activity, GetTuiADataEvent tuiaAd) {
        this.activity = activity;
        this.tuiaAd = tuiaAd;
    }

    /**
     * There is no repeat-tap guard here, so each tap repeats every step.
     */
    @Override
    public void onClick(View v) {
        EventTracker.trackActivityEventFull(activity, "ad", "click", "tuia_kaiping", "1");
        AdUtils.defaultAdText = "tuia";
        AdUtils.saveString(activity.mApp, "url", tuiaAd.picUrl);
        activity.isWaitingAd = false;
        activity.tryEnterMain();
    }
}
