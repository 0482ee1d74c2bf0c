/*
 * Reports taps on the splash screen's backup ad. onAdTouch reads the activity's adSource and sends
 * an ad click event whose label names that source with a _backup suffix. It changes no activity
 * state and does not navigate.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.utils.CacheUtil;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.StoragePaths;

class LogoBackupAdCallback implements AdFrameLayout.TouchListener {

    final IydLogoActivity activity;

    LogoBackupAdCallback(IydLogoActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onAdTouch() {
        // adSource must not be null, since equals is called on it; an empty source skips tracking.
        if (!activity.adSource.equals("") && activity.adSource.length() > 0) {
            switch (activity.adSource) {
                case "shenmi":
                    EventTracker.trackActivityEventFull(activity, "ad", "click", "shenmi_kaiping" + "_backup", "1");
                    break;
                case "adview":
                    EventTracker.trackActivityEventFull(activity, "ad", "click", "adview_kaiping" + "_backup", "1");
                    break;
                case "inmobi":
                    EventTracker.trackActivityEventFull(activity, "ad", "click", "inmobi" + "_backup", "1");
                    break;
                case "zhike":
                    // The direct-ad label needs the ad id, so the cached AdModel is read using the
                    // key stored under "ZHIKE". For example, id 57 gives
                    // "zhike_kaiping_57_backup"; with nothing cached, the click goes unreported.
                    AdModel adModel = (AdModel) CacheUtil.readObject(AdUtils.getString(activity.mApp, "ZHIKE", null), StoragePaths.getAdCacheDir());

                    if (adModel != null) {
                        EventTracker.trackActivityEventFull(activity, "ad", "click", "zhike_kaiping_"
                                + adModel.getAdId() + "_backup", "1");
                    }
                    break;
                case "tuia":
                    EventTracker.trackActivityEventFull(activity, "ad", "click", "tuia" + "_backup", "1");
                    break;
                // Sources other than the five listed are not reported.
                default:
                    break;
            }
        }

    }
}
