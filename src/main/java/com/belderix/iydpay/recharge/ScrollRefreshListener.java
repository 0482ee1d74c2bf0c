/*
 * Pull-to-refresh listener. Outside quick mode, and only with isPullRefresh set, it requests the
 * coupon list, whose callback then reloads the recharge data. In any other state a refresh sends
 * no request.
 */
package com.belderix.iydpay.recharge;

import android.util.Log;
import android.widget.ScrollView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;
import com.belderix.iydtools.net.ApiUrls;

class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final RechargeNewActivity activity;

    ScrollRefreshListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        if (!activity.rechargeQuick) {
            if (activity.isPullRefresh) {
                Log.e("RechargeNewActivity", "mScrollView onRefresh");
                // The request is tagged with the activity's class name, and
                // UcRechargeQueryCallback receives this listener to reach the activity.
                activity.mApp.getSettingsManager().get(ApiUrls.couponListUrl, RechargeNewActivity.class, RechargeNewActivity.class.getName(), null, true, new UcRechargeQueryCallback(this));
            }
        }
    }
}
