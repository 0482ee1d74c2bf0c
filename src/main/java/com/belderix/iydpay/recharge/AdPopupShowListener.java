/*
 * Follows the same dismiss path as the close listener but records no click. It dismisses the
 * popup, shows the luck-money view, loads the ad image only when a URL is present, then logs the
 * ad "show" event with the activity's order id.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class AdPopupShowListener implements View.OnClickListener {

    final RechargeWarmResultActivity activity;
    final String                     adImageUrl;
    final PopupWindow                popupWindow;

    AdPopupShowListener(RechargeWarmResultActivity rechargeWarmResultActivity, PopupWindow popupWindow, String adImageUrl) {
        this.activity = rechargeWarmResultActivity;
        this.popupWindow = popupWindow;
        this.adImageUrl = adImageUrl;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        this.activity.luckMoneyView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(adImageUrl)) {
            activity.loadLuckMoneyImage(adImageUrl, activity.luckMoneyView);
        }
        // The show event is logged whether or not an image was loaded.
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
    }
}
