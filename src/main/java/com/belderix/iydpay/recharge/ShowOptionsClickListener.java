/*
 * Click listener whose only action is closeActivity(true); unlike the tag listeners, it does no
 * click tracking.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class ShowOptionsClickListener implements android.view.View.OnClickListener {

    final RechargeNewActivity activity;

    ShowOptionsClickListener(RechargeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity(true);
    }
}
