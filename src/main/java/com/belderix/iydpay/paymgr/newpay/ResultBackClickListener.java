/*
 * Back handler on the payment result screen: it records the click under the view's tag and then
 * closes the activity.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class ResultBackClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    ResultBackClickListener(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.finish();
    }
}
