/*
 * Dispatches message codes for the recharge result screen. One code shows the current query
 * result, and one starts a receipt verification payment request. A third switches the layout into
 * its loading state and starts a query. Every other code sets result code 2 and ends the query.
 */
package com.belderix.iydpay.recharge.member;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.belderix.iydpay.AppResources;
import com.belderix.iydpay.paymgr.core.PaymentAdapter;

import java.util.HashMap;
import java.util.Map;

class ResultHandler extends Handler {
    final RechargeMemberResultActivity activity;

    ResultHandler(RechargeMemberResultActivity rechargeMemberResultActivity) {
        this.activity = rechargeMemberResultActivity;
    }

    @Override
    public void handleMessage(Message message) {
        boolean shouldCheck = true;
        switch (message.what) {
            case 524546:
                this.activity.showQueryResult();
                return;
            case 524560:
                Map<String, String> hashMap = new HashMap<>();
                // A verification request is sent only when a receipt exists, with verify_nums
                // fixed at 3; an empty receipt does nothing.
                if (!TextUtils.isEmpty(this.activity.receipt)) {
                    hashMap.put("receipt", this.activity.receipt);
                    hashMap.put("verify_nums", "3");
                    Log.e("GKF", "WHAT_QUERY_ORDERID 1111");
                    new PaymentAdapter(this.activity.mApp, RechargeMemberResultActivity.class).requestPayment(this.activity.new QueryCallback(), hashMap);
                    return;
                }
                return;
            case 524548:
                // arg1 equal to 1 asks for the shown check; any other value clears shouldCheck.
                if (message.arg1 != 1) {
                    shouldCheck = false;
                }
                // The loading state is entered when no check is wanted or the activity is not
                // shown, so arg1 0 always enters it, while arg1 1 arriving while the activity is
                // shown is dropped.
                if (!shouldCheck || !this.activity.isActivityShown()) {
                    // Show only the loading layout inside the result
                    // layout while the query runs.
                    this.activity.loadingLayout.setVisibility(View.VISIBLE);
                    this.activity.resultIcon.setVisibility(View.GONE);
                    this.activity.resultTitle.setVisibility(View.GONE);
                    this.activity.resultDetail.setVisibility(View.GONE);
                    this.activity.loadingText.setText(AppResources.StringRes.str_pay_loading);
                    this.activity.actionButton.setVisibility(View.GONE);
                    this.activity.memberInfoLayout.setVisibility(View.GONE);
                    this.activity.memberListLayout.setVisibility(View.GONE);
                    this.activity.adLayout.setVisibility(View.GONE);
                    this.activity.resultLayout.setVisibility(View.VISIBLE);
                    this.activity.startQuery();
                    return;
                }
                return;
            default:
                // After onQueryFinished, the handler sends itself the show-result code, so the
                // result is displayed on a later pass of its message loop.
                this.activity.resultcode = 2;
                this.activity.onQueryFinished();
                sendEmptyMessage(524546);
                return;
        }
    }
}
