/*
 * Click handler that logs the click under the view's item tag, then finishes
 * RechargeActivityResult through finishWithResult with 4098 and RESULT_OK.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RechargeRetryListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    RechargeRetryListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4098, Activity.RESULT_OK);
    }
}
