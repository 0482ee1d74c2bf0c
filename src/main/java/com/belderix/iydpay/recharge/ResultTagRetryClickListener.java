/*
 * Logs the tapped view's tag, then finishes the result screen with code 4098 and RESULT_OK. This
 * is identical to the back listener, so any retry handling must come from whoever receives 4098.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ResultTagRetryClickListener implements View.OnClickListener {

    final RechargeActivityResult resultActivity;

    ResultTagRetryClickListener(RechargeActivityResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.trackActivityClick(resultActivity, resultActivity.getItemTag(view.getId()));
        resultActivity.finishWithResult(4098, Activity.RESULT_OK);
    }

}
