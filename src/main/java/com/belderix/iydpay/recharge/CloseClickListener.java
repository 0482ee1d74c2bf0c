/*
 * Click handler that only calls finish() on the owning result activity, closing it with no click
 * tracking.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    CloseClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
