/*
 * Reports taps on the splash screen's ad by adSource, using labels that end in _backup. adSource
 * must not be null, and an empty one is skipped. Only the "baidu" case changes activity state, by
 * setting isClickAd.
 */
package com.belderix.iyd.ui.activity;

import com.belderix.iydtools.adutils.AdFrameLayout;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;

class LogoBaiduAdCallback implements AdFrameLayout.TouchListener {

    final IydLogoActivity activity;

    LogoBaiduAdCallback(IydLogoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onAdTouch() {
        if (!activity.adSource.equals("") && activity.adSource.length() > 0) {
            switch (activity.adSource) {
                case "chinese_online":
                    EventTracker.trackActivityEventFull(activity, "ad", "click", "zhongwenzaixian_kaiping" + "_id_0" + "_backup", "1");
                    break;
                case "baidu":
                    // Set before tracking, so the flag is raised even if reporting fails.
                    activity.isClickAd = true;
                    IydLog.i("ad_touch","我走了这里");

                    EventTracker.trackActivityEventFull(activity, "ad", "click", "baidu_kaiping" + "_2449713_" + "_backup", "1");
                    break;
                // Any other source is neither tracked nor flagged.
                default:
                    break;
            }
        }

    }
}
