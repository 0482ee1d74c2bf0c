/*
 * Click handler that simply finishes RechargeWarmResultActivity; unlike its sibling listeners, it
 * records no click event.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

/**
 * Finishes the activity.
 */
class CloseClickListener2 implements View.OnClickListener {

    final RechargeWarmResultActivity activity;

    CloseClickListener2(RechargeWarmResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
