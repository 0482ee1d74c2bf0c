/*
 * Logs the tapped view's tag, then finishes the result screen with code 4098 and RESULT_OK. The
 * retry button finishes with the same pair, so the caller cannot tell back and retry apart by
 * these values.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ResultTagBackClickListener implements View.OnClickListener {

    final RechargeActivityResult resultActivity;

    ResultTagBackClickListener(RechargeActivityResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(resultActivity, resultActivity.getItemTag(view.getId()));
        resultActivity.finishWithResult(4098, Activity.RESULT_OK);
    }

}
