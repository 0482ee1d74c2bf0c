/*
 * Click handler for the popup's close button. It logs the click, dismisses the popup, shows the
 * lucky-money view, loads its image when share text exists, and then logs a show event for the
 * order. It matches the body handler except that it never shares the order.
 */
package com.belderix.iydpay.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class PopupCloseClickListener implements View.OnClickListener {
    final RechargeNewResultActivity activity;
    final PopupWindow popupWindow;
    final String shareText;

    PopupCloseClickListener(RechargeNewResultActivity activity, PopupWindow popupWindow, String shareText) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        Log.i("KeyBoard", "close btn");
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        popupWindow.dismiss();
        activity.luckMoneyView.setVisibility(View.VISIBLE);
        // TextUtils.isEmpty treats null and empty alike; either one skips the image load but
        // leaves the view visible.
        if (!TextUtils.isEmpty(shareText)) {
            activity.loadLuckMoneyImage(shareText, activity.luckMoneyView);
        }
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
    }
}
