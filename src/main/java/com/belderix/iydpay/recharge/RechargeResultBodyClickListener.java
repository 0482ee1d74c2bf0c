/*
 * Click handler for the body of the popup it holds. It first calls shareOrder, then dismisses the
 * popup and shows luckMoneyImage, loading adUrl into it when that is non-empty. It finally logs an
 * ad show event tagged with the order id.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class RechargeResultBodyClickListener implements View.OnClickListener {

    final RechargeActivityResult activity;
    final PopupWindow popupWindow;
    final String adUrl;

    RechargeResultBodyClickListener(RechargeActivityResult activity, PopupWindow popupWindow, String adUrl) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.adUrl = adUrl;
    }

    @Override
    public void onClick(View v) {
        activity.shareOrder();
        popupWindow.dismiss();
        activity.luckMoneyImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(adUrl)) {
            activity.loadLuckMoneyImage(adUrl, activity.luckMoneyImage);
        }
        EventTracker.trackActivityEventFull(activity,"ad","show","redpackShare_rechargeResult",activity.orderId);
        Log.i("KeyBoard", "close body");
    }
}
