/*
 * Handles a click in the share popup: it dismisses the popup, shows luckMoneyButton, loads its
 * image when a URL is present, and tracks an ad "show" event for the order.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class ShareDialogClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    final PopupWindow popupWindow;

    final String imageUrl;

    ShareDialogClickListener(DirectPayResultActivity activity, PopupWindow popupWindow, String imageUrl) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.imageUrl = imageUrl;
    }

    /**
     * Unlike the body listener it does not share the order, and unlike the close-button listener
     * it records no click.
     */
    public void onClick(View view) {
        popupWindow.dismiss();
        activity.luckMoneyButton.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl))
            activity.loadLuckMoneyImage(imageUrl, activity.luckMoneyButton);
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
    }
}
