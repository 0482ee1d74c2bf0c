/*
 * Handles a click on the popup body: it starts sharing the order, closes the popup, shows
 * luckMoneyButton, loads its image when a URL was given, and records an ad "show" event tagged
 * with the order ID.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class CloseBodyClickListener implements View.OnClickListener
{
    final DirectPayResultActivity activity;

    final PopupWindow popupWindow;

    final String imageUrl;

    CloseBodyClickListener(DirectPayResultActivity activity, PopupWindow popupWindow, String imageUrl) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.imageUrl = imageUrl;
    }

    public void onClick(View view)
    {
        // Sharing starts before the popup is dismissed, so the popup is still on screen while
        // shareOrder runs.
        activity.shareOrder();
        popupWindow.dismiss();
        activity.luckMoneyButton.setVisibility(View.VISIBLE);
        // A null or empty URL leaves the button's current image as it was.
        if (!TextUtils.isEmpty(imageUrl)) {
            activity.loadLuckMoneyImage(imageUrl, activity.luckMoneyButton);
        }
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);

        Log.i("KeyBoard","close body");
    }
}
