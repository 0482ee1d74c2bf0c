/*
 * Click handler with an empty onClick, so clicks routed to it trigger nothing.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    EmptyClickListener(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
