/*
 * Handles a tap on the splash screen's direct ad. It ignores taps that come too fast, cancels the
 * pending ad timeout, picks a launch tab from the ad's link, enters the main screen and reports
 * the click. It reads and writes IydLogoActivity fields directly (mHandler, adTimeoutRunnable,
 * isWaitingAd, launchTab, isRemainingTime), so these must be set up before the listener is
 * attached.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.adutils.AdUtils;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iydtools.utils.NetUtil;

class AdLogoClickListener implements View.OnClickListener {
    final IydLogoActivity activity;
    final AdModel adModel;

    AdLogoClickListener(IydLogoActivity activity,AdModel adModel) {
      this.activity = activity;
      this.adModel = adModel;
    }

    @Override
    public void onClick(View view) {
      // The log text says an ad may be clicked only once per three seconds; while
      // NetUtil.isRefreshDue() is false, the tap does nothing else.
      if (!NetUtil.isRefreshDue()) {
        IydLog.i("ad_click", "广告3S只能点击一次");
        return;
      }
      // Removing the timeout runnable here keeps it from also running once this click has taken
      // over.
      activity.mHandler.removeCallbacks(activity.adTimeoutRunnable);
      activity.isWaitingAd = false;
      if (adModel != null) {
        String url = null;
        if (!"".equals(adModel.getTarget_url())) {
          url = adModel.getTarget_url();
        } else {
          url = adModel.getDownload_url();
        }
        if (url != null && (url.startsWith("http") || url.startsWith("iyd:"))) {
          AdUtils.defaultAdText = "zhike";
        } else {
          if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_shelf".equals(url)) {
            activity.launchTab = 0;
          } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_choice".equals(url)) {
            activity.launchTab = 1;
          } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_chuban".equals(url)) {
            activity.launchTab = 2;
          } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_knowledge".equals(url)) {
            activity.launchTab = 5;
          } else if ("iyd.belderix://s.velvinor.cn/mobile?action=open_tab_mine".equals(url)) {
            activity.launchTab = 4;
          }
        }
      }
      // Cleared before enterMainActivity, which is skipped if the activity is already finishing.
      activity.isRemainingTime = false;
      if (!activity.isFinishing()) {
        activity.enterMainActivity();
      }

      if (adModel != null) {
        EventTracker.trackActivityEventFull(activity, "ad", "click",
                "zhike_kaiping_"
                        + adModel.getAdId(), "1");
      }
    }
}
