/*
 * Logs a click under the page name joined by an underscore to the clicked view's tag, then ends
 * the input activity through finishWithGo with 4099 and -1.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class InputTagClickListener implements View.OnClickListener {

    final RechargeActivityInput inputActivity;

    InputTagClickListener(RechargeActivityInput a) {
        inputActivity = a;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(inputActivity.pageName + "_" + inputActivity.getItemTag(v.getId()), inputActivity.pageName);
        inputActivity.finishWithGo(4099, -1);
    }
}
