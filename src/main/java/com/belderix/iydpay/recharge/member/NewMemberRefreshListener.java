/*
 * Pull-to-refresh handler for the new-member scroll view: it reloads recharge info from the
 * activity's request URL.
 */
package com.belderix.iydpay.recharge.member;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ScrollView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

class NewMemberRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final RechargeNewMemberActivity activity;

    NewMemberRefreshListener(RechargeNewMemberActivity rechargeNewMemberActivity) {
        this.activity = rechargeNewMemberActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
        Log.e("RNMA", "mScrollView onRefresh");
        // With no URL, the spinner is stopped at once; otherwise it keeps spinning until a
        // runnable posted by NewMemberNetCallback calls onRefreshComplete.
        if (TextUtils.isEmpty(this.activity.requestUrl)) {
            this.activity.pullScrollView.onRefreshComplete();
        } else {
            this.activity.requestRechargeInfo(this.activity.requestUrl);
        }
    }
}
