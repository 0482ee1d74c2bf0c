/*
 * Close button on the result popup. It logs the click under the view's tag, dismisses the popup,
 * shows the share view, fills it with the message when that is non-empty, and then logs a share-ad
 * show event. Unlike PopupBodyCloseListener, it does not call handlePopupBodyClick.
 */
package com.belderix.iydpay.recharge.member;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.belderix.iydtools.utils.EventTracker;

class ResultPopupCloseListener implements View.OnClickListener {
    final RechargeMemberResultActivity activity;
    final PopupWindow popupWindow;
    final String message;

    ResultPopupCloseListener(RechargeMemberResultActivity rechargeMemberResultActivity, PopupWindow popupWindow, String message) {
        this.activity = rechargeMemberResultActivity;
        this.popupWindow = popupWindow;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Log.i("KeyBoard", "close btn");
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(view.getId())));
        this.popupWindow.dismiss();
        this.activity.shareView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(this.message)) {
            this.activity.showShareContent(this.message, this.activity.shareView);
        }
        EventTracker.trackActivityEventFull(this.activity, "ad", "show", "redpackShare_rechargeResult", this.activity.trackRef);
    }
}
