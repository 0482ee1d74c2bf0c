/*
 * Click on the body of the result popup. The activity handles the body click first; then the popup
 * is dismissed and the share view is shown.
 */
package com.belderix.iydpay.recharge.member;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class PopupBodyCloseListener implements View.OnClickListener {
    final RechargeMemberResultActivity activity;
    final PopupWindow popupWindow;
    final String message;

    PopupBodyCloseListener(RechargeMemberResultActivity rechargeMemberResultActivity, PopupWindow popupWindow, String message) {
        this.activity = rechargeMemberResultActivity;
        this.popupWindow = popupWindow;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        this.activity.handlePopupBodyClick();
        this.popupWindow.dismiss();
        this.activity.shareView.setVisibility(View.VISIBLE);
        // Share content is filled in only for a non-empty message; an empty or null one leaves the
        // share view visible with whatever it already holds.
        if (!TextUtils.isEmpty(this.message)) {
            this.activity.showShareContent(this.message, this.activity.shareView);
        }
        // The share-ad show event is logged whether or not content was set.
        EventTracker.trackActivityEventFull(this.activity, "ad", "show", "redpackShare_rechargeResult", this.activity.trackRef);
        Log.i("KeyBoard", "close body");
    }
}
