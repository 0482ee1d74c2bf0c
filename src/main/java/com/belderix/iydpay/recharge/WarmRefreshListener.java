/*
 * Pull-to-refresh handler for the warm recharge screen: only when isRechargeQuick is false and
 * isPull is true does it post a UserInfoEvent tagged with the activity's simple class name and
 * reload balance data with true and null.
 */
package com.belderix.iydpay.recharge;

import android.widget.ScrollView;

import com.belderix.iydcore.event.user.UserInfoEvent;
import com.belderix.iydtools.control.pull.PullToRefreshBase;

class WarmRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final RechargeWarmActivity activity;

    WarmRefreshListener(RechargeWarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!activity.isRechargeQuick && activity.isPull) {
            UserInfoEvent mUserEvent = new UserInfoEvent();
            mUserEvent.setTag(RechargeWarmActivity.class
                    .getSimpleName());
            activity.mEvent.post(mUserEvent);
            activity.loadBalanceData(true, null);
        }
    }
}
