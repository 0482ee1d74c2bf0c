/*
 * Click handler that logs the click under the view's item tag, then finishes
 * RechargeActivityResult through finishWithResult with 4097 and RESULT_CANCELED.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RechargeConfirmListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    RechargeConfirmListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4097, Activity.RESULT_CANCELED);
    }
}
