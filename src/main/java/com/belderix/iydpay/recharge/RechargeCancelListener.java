/*
 * Click handler that asks RechargeActivityResult to schedule a refresh, passing false, and ignores
 * the clicked view.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class RechargeCancelListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    RechargeCancelListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scheduleRefresh(false);
    }
}
