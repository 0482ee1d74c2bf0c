/*
 * Dismiss handler for the popup it holds. It closes the popup, shows luckMoneyImage, loads adUrl
 * into it when non-empty and logs the ad show event with the order id. It neither logs a click nor
 * shares the order.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class RechargeResultPopupDismissListener implements View.OnClickListener {

    final RechargeActivityResult activity;
    final PopupWindow popupWindow;
    final String adUrl;

    RechargeResultPopupDismissListener(RechargeActivityResult activity,PopupWindow popupWindow, String adUrl) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.adUrl = adUrl;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        activity.luckMoneyImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(adUrl)) {
            activity.loadLuckMoneyImage(adUrl, activity.luckMoneyImage);
        }
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
    }
}
