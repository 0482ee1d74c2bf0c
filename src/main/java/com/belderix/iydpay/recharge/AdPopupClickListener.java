/*
 * Handles a tap inside the luck-money ad popup on the recharge result screen. It closes the popup,
 * shows the activity's luck-money view, loads the ad image when a URL is held, and records an ad
 * "show" event tagged with the order id.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class AdPopupClickListener implements View.OnClickListener {

    final RechargeNewResultActivity activity;
    final PopupWindow popup;
    final String adUrl;

    AdPopupClickListener(RechargeNewResultActivity activity, PopupWindow popup, String adUrl) {
        this.activity = activity;
        this.popup = popup;
        this.adUrl = adUrl;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        activity.luckMoneyView.setVisibility(View.VISIBLE);
        // A null or empty URL leaves the view visible with no image loaded.
        if (!TextUtils.isEmpty(adUrl)) {
            activity.loadLuckMoneyImage(adUrl, activity.luckMoneyView);
        }

        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
    }
}
