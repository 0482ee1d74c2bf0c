/*
 * Retry handler on the result screen: it records the click under the view's tag and then asks the
 * activity to request the order status again.
 */
package com.belderix.iydpay.paymgr.newpay;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RetryClickListener implements View.OnClickListener {

    final DirectPayResultActivity activity;

    RetryClickListener(DirectPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity, activity.getItemTag(v.getId()));
        activity.requestOrderStatus();
    }
}
