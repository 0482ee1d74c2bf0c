/*
 * Click handler that closes the owning result activity via finish(), the same effect as the back
 * and close handlers.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    FinishClickListener2(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
