/*
 * Runs an optional wrapped click listener first and then selects one fixed billing item on the
 * member activity. The selection happens on every click, even when no wrapped listener was given.
 */
package com.belderix.iydpay.recharge;

import com.belderix.iydpay.recharge.RechargeData.INFO_BILLING_SAME;

import android.view.View;

class MemberChainedClickListener implements View.OnClickListener {

    final RechargeActivityMember memberActivity;
    final View.OnClickListener listener;
    final INFO_BILLING_SAME billing;

    MemberChainedClickListener(RechargeActivityMember a, View.OnClickListener l, INFO_BILLING_SAME b) {
        listener = l;
        memberActivity = a;
        billing = b;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v);
        }
        memberActivity.onBillingSelected(billing);
    }
}
