/*
 * Handles the refresh button for the quick-recharge balance. It records the click, disables the
 * button and swaps the remaining-balance text for a progress indicator. It then posts a
 * UserInfoEvent tagged with RechargeWarmActivity's simple name.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.utils.EventTracker;

class RefreshClickListener implements View.OnClickListener {

    final RechargeWarmActivity activity;

    RefreshClickListener(RechargeWarmActivity rechargeWarmActivity) {
        this.activity = rechargeWarmActivity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(Integer.valueOf(v.getId())));
        // Nothing in this listener re-enables the button.
        activity.quickRefresh.setEnabled(false);
        activity.quickRemaining.setVisibility(View.GONE);
        activity.quickProgress.setVisibility(View.VISIBLE);
        UserInfoEvent
                userInfoEvent =
                new UserInfoEvent();
        userInfoEvent.setTag(RechargeWarmActivity.class.getSimpleName());
        activity.mEvent.post(userInfoEvent);
    }
}
