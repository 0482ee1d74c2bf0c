/*
 * Reports that recharge was opened from the quick activity, passing the activity itself and the
 * source label order_recharge.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class QuickRechargeClickListener implements View.OnClickListener {

    final RechargeActivityQuick quickActivity;

    QuickRechargeClickListener(RechargeActivityQuick a) {
        quickActivity = a;
    }

    @Override
    public void onClick(View v) {
        quickActivity.notifyRechargeOpened(quickActivity, "order_recharge");
    }
}
