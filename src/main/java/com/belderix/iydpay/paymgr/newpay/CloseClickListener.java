/*
 * Handles the popup's close button: it records the click under the view's tag, dismisses the
 * popup, and then shows the button, loads its image and tracks the ad "show" event in the same way
 * as the body listener, but it never shares the order.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class CloseClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    final PopupWindow popupWindow;

    final String imageUrl;

    CloseClickListener(DirectPayResultActivity activity, PopupWindow popupWindow, String imageUrl) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        Log.i("KeyBoard","close btn");

        // The tracking tag is looked up from the clicked view's ID, so it follows whichever view
        // this listener is attached to.
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));

        popupWindow.dismiss();

        activity.luckMoneyButton.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(imageUrl))
            activity.loadLuckMoneyImage(imageUrl, activity.luckMoneyButton);
        EventTracker.trackActivityEventFull(activity, "ad", "show", "redpackShare_rechargeResult", activity.orderId);
    }
}
