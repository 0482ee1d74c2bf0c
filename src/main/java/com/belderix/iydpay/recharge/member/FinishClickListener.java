/*
 * Click handler that closes the RechargeMemberResultActivity it was built with by calling finish
 * on it, with no tracking and no state change.
 */
package com.belderix.iydpay.recharge.member;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RechargeMemberResultActivity activity;

    FinishClickListener(RechargeMemberResultActivity rechargeMemberResultActivity) {
        this.activity = rechargeMemberResultActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
