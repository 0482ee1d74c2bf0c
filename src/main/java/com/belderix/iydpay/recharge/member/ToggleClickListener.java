/*
 * Click handler that logs the tap under the view's tag and then hides the activity's panel by
 * calling setPanelVisible with false; it never shows the panel.
 */
package com.belderix.iydpay.recharge.member;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ToggleClickListener implements View.OnClickListener {
    final RechargeMemberResultActivity activity;

    ToggleClickListener(RechargeMemberResultActivity rechargeMemberResultActivity) {
        this.activity = rechargeMemberResultActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(this.activity, this.activity.getItemTag(Integer.valueOf(view.getId())));
        this.activity.setPanelVisible(false);
    }
}
