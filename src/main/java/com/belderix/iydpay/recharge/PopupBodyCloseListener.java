/*
 * Click handler for the popup's body. It shares the order, closes the popup, shows the activity's
 * lucky-money view, loads an image into that view when share text exists, and logs a show event
 * keyed by the order id.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class PopupBodyCloseListener implements View.OnClickListener {
    final RechargeNewResultActivity activity;
    final PopupWindow popupWindow;
    final String shareText;

    PopupBodyCloseListener(RechargeNewResultActivity activity, PopupWindow popupWindow, String shareText) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        // Unlike the close-button handler, this path calls shareOrder first and records no click
        // event.
        activity.shareOrder();
        popupWindow.dismiss();
        activity.luckMoneyView.setVisibility(View.VISIBLE);
        // If the share text is null or empty, the view is still made visible but no image is
        // loaded into it.
        if (!TextUtils.isEmpty(shareText)) {
            activity.loadLuckMoneyImage(shareText, activity.luckMoneyView);
        }
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
        Log.i("KeyBoard", "close body");
    }
}
