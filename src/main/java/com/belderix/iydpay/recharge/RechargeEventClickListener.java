package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydcore.event.member.MemberOpenEvent;

/**
 * Posts a member-open event whose source is the VIP result activity.
 */
class RechargeEventClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    RechargeEventClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mEvent.post(new MemberOpenEvent(
                RechargeVipResultActivity.class));
    }
}
