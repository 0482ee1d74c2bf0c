package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydpay.AppResources;

/**
 * Listener on the close/cancel button — finishes the activity with
 * the standard slide-out animation.
 */
class CloseClickListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;

    CloseClickListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View v) {
        // The exit animation is set after finish(), the same way as the finish broadcast receiver
        // does it.
        activity.finish();
        activity.overridePendingTransition(
                AppResources.AnimRes.slide_left_in,
                AppResources.AnimRes.slide_right_out);
    }
}
