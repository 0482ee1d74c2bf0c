/*
 * Handles the close button of the ad popup on the recharge result screen. It records the click,
 * dismisses the popup and makes the activity's luck-money view visible. When a URL was given, it
 * loads the ad image into that view. It then logs an ad "show" event tagged with the order id.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class AdPopupCloseListener implements View.OnClickListener {

    final RechargeWarmResultActivity activity;
    final String                     adImageUrl;
    final PopupWindow                popupWindow;

    AdPopupCloseListener(RechargeWarmResultActivity rechargeWarmResultActivity, PopupWindow popupWindow, String adImageUrl) {
        this.activity = rechargeWarmResultActivity;
        this.popupWindow = popupWindow;
        this.adImageUrl = adImageUrl;
    }

    @Override
    public void onClick(View v) {
        Log.i("KeyBoard", "close btn");
        // The click tag comes from the activity's item tag for the button's view id.
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        popupWindow.dismiss();
        this.activity.luckMoneyView.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the view
        // without loading a new image but still logs the event.
        if (!TextUtils.isEmpty(adImageUrl)) {
            activity.loadLuckMoneyImage(adImageUrl, activity.luckMoneyView);
        }
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
    }
}
