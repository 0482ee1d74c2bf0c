/*
 * Handles a tap on the sign-in ad: if an ad model is present, it records the click and passes the
 * ad's action, URLs, name and id to the activity; in every case it schedules the ad's removal and
 * stores today's day.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.Prefs;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.DateUtils;
import com.belderix.iydtools.utils.EventTracker;

class SignAdClickListener implements View.OnClickListener {

    final VenusActivity activity;
    final AdModel adModel;

    SignAdClickListener(VenusActivity activity, AdModel model) {
        this.activity = activity;
        this.adModel = model;
    }

    @Override
    public void onClick(View v) {
        if (adModel != null) {
            EventTracker.trackActivityEventFull(activity, "ad", "click", "sign_qiandao_" + adModel.getAdId(), "1");
            // The activity's path and the fixed "venus_sign" label are passed along with the ad
            // fields.
            activity.handleAdAction(adModel.getAction(), adModel.getDownload_url(), adModel.getAdName(), adModel.getAdId(), activity.path, adModel.getTarget_url(), "venus_sign");
        }
        // Hide the sign-in ad after a second and remember the day it was handled.
        activity.mHandler.postDelayed(new HideSignAdRunnable(this), 1000);
        // The day is stored even when the model is null.
        Prefs.putString(SPKey.QD_TIME_DAY, String.valueOf(DateUtils.getDay()));
    }
}
