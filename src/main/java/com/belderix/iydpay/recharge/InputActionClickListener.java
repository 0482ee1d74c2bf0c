/*
 * Forwards any click on the view it is attached to into the input activity's submit step, with no
 * checks of its own.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

class InputActionClickListener implements View.OnClickListener {

    final RechargeActivityInput inputActivity;

    InputActionClickListener(RechargeActivityInput a) {
        inputActivity = a;
    }

    @Override
    public void onClick(View v) {
        inputActivity.onSubmit();
    }
}
