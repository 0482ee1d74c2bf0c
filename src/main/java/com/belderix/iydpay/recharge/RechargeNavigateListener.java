/*
 * Click handler that logs the click under the view's item tag, then finishes
 * RechargeActivityResult through finishWithResult with 4099 and RESULT_OK.
 */
package com.belderix.iydpay.recharge;

import android.app.Activity;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RechargeNavigateListener implements View.OnClickListener {

    final RechargeActivityResult activity;

    RechargeNavigateListener(RechargeActivityResult activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.finishWithResult(4099, Activity.RESULT_OK);
    }
}
