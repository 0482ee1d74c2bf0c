/*
 * Handles a tap on an image ad. Each tap first logs an "ad"/"click" event whose label is the stat
 * prefix joined to the ad id, then passes the ad's action, URLs, name and id, plus the referrer,
 * to AdDisplayHelper.handleAdAction, which decides what the tap does.
 */
package com.belderix.iydcore.utils;

import android.app.Activity;
import android.view.View;

import com.belderix.iydcore.dao.ad.AdModel;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.EventTracker;

final class AdClickListener implements View.OnClickListener {

    final Activity activity;
    final String statPrefix;
    final AdModel model;
    final IydBaseApplication application;
    final String ref;

    AdClickListener(Activity activity, String statPrefix, AdModel model, IydBaseApplication application, String ref) {
        this.activity = activity;
        this.statPrefix = statPrefix;
        this.model = model;
        this.application = application;
        this.ref = ref;
    }

    @Override
    public void onClick(View view) {
        // Example: prefix "shelf_" and ad id 12 give the label "shelf_12".
        EventTracker.trackActivityEventFull(activity, "ad", "click", statPrefix + model.getAdId(), "1");
        // Only the hosting screen's class is passed on, not the instance. The static path field is
        // read at click time.
        AdDisplayHelper.handleAdAction(application, activity.getClass(), model.getAction(), model.getDownload_url(), model.getAdName(), model.getAdId(), AdDisplayHelper.path, model.getTarget_url(), ref);
    }
}
