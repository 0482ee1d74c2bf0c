/*
 * Retry button on the new-member error view: it requests recharge info again, showing a loading
 * dialog and hiding the error layout while the request runs.
 */
package com.belderix.iydpay.recharge.member;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydpay.AppResources;

class NewMemberRetryClickListener implements View.OnClickListener {
    final RechargeNewMemberActivity activity;

    NewMemberRetryClickListener(RechargeNewMemberActivity rechargeNewMemberActivity) {
        this.activity = rechargeNewMemberActivity;
    }

    @Override
    public void onClick(View view) {
        // Without a request URL there is nothing to retry, so the refresh is ended and the error
        // layout is kept visible.
        if (TextUtils.isEmpty(this.activity.requestUrl)) {
            this.activity.pullScrollView.onRefreshComplete();
            this.activity.errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.showLoadingDialog(this.activity.getString(AppResources.StringRes.str_common_loading_wait), true, false);
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.requestRechargeInfo(this.activity.requestUrl);
    }
}
