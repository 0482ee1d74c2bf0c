/*
 * Close-button handler for the popup it holds. It logs the click, dismisses the popup, makes
 * luckMoneyImage visible and fills it from adUrl when that is non-empty. It then records the same
 * ad show event with the order id. Unlike the body handler, it does not call shareOrder.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class RechargeResultCloseButtonListener implements View.OnClickListener {

    final RechargeActivityResult activity;
    final PopupWindow popupWindow;
    final String adUrl;

    RechargeResultCloseButtonListener(RechargeActivityResult activity, PopupWindow popupWindow, String adUrl) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.adUrl = adUrl;
    }

    @Override
    public void onClick(View v) {
        Log.i("KeyBoard", "close btn");
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        popupWindow.dismiss();
        activity.luckMoneyImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(adUrl)) {
            activity.loadLuckMoneyImage(adUrl, activity.luckMoneyImage);
        }
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
    }
}
