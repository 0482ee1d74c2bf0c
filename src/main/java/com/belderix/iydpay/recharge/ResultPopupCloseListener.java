/*
 * Click handler for the close control of the result popup. It first triggers shareRechargeResult,
 * then dismisses the popup, reveals the luck-money view and loads imageUrl into it if one was
 * given. Last, it records an ad "show" event tied to the activity's orderId.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Dismisses the popup, shows the share image and tracks the display.
 */
class ResultPopupCloseListener implements View.OnClickListener {

    final RechargeWarmResultActivity activity;
    final PopupWindow popupWindow;
    final String imageUrl;

    ResultPopupCloseListener(RechargeWarmResultActivity activity,
                             PopupWindow popupWindow,
                             String imageUrl) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        activity.shareRechargeResult();
        popupWindow.dismiss();
        // The view becomes visible even when imageUrl is empty; in that case no image is loaded
        // into it.
        activity.luckMoneyView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(imageUrl)) {
            activity.loadLuckMoneyImage(imageUrl, activity.luckMoneyView);
        }

        EventTracker.trackActivityEventFull(activity, "ad", "show",
                "redpackShare_rechargeResult", activity.orderId);
        Log.i("KeyBoard", "close body");
    }
}
