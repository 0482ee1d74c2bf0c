/*
 * Click handler that closes the owning result activity by calling finish() on it, with no other
 * effect.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    BackClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
