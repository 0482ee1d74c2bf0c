/*
 * Positive button of the detail screen's confirm popup. It starts the download of the activity's
 * appInfo, closes the popup, sets the state to 2 and redraws the detail screen's state view.
 */
package com.velvinor.amusement.ui;

import android.view.View;

import com.velvinor.amusement.bidding.BiddingOsManager;
import com.belderix.iydcore.pop.IydConfirmPop;

class ConfirmYesClickListener implements View.OnClickListener {
    final AmusementDetailActivity activity;
    final IydConfirmPop pop;
    final boolean notifyCenter;

    ConfirmYesClickListener(AmusementDetailActivity activity, IydConfirmPop pop, boolean notifyCenter) {
        this.activity = activity;
        this.pop = pop;
        this.notifyCenter = notifyCenter;
    }

    @Override
    public void onClick(View v) {
        BiddingOsManager.getInstance(this.activity.getApp()).downloadApp(this.activity.appInfo);
        this.pop.dismiss();
        this.activity.appInfo.state = 2;
        // Only when notifyCenter is true is the package's entry in the center's APK cache set to
        // false, as on the first-download path of the click listeners.
        if (this.notifyCenter) {
            AmusementCenterActivity.updateApkCache(this.activity.appInfo.packageName, false);
        }
        this.activity.refreshStateView();
    }
}
