/*
 * Logs the tapped view's tag, then finishes the result screen with code 4099 and RESULT_OK. The
 * option listener finishes with the same pair, so the caller sees close and option as one outcome.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ResultTagCloseClickListener implements View.OnClickListener {

    final RechargeActivityResult resultActivity;

    ResultTagCloseClickListener(RechargeActivityResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(resultActivity, resultActivity.getItemTag(view.getId()));
        resultActivity.finishWithResult(4099, Activity.RESULT_OK);
    }

}
