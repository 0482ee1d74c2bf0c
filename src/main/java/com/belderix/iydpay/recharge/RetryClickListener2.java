/*
 * Retries the result query: after tracking the click it shows the expiry progress bar, hides the
 * expiry text, clears showBooks and requests a query with no delay.
 */
package com.belderix.iydpay.recharge;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class RetryClickListener2 implements View.OnClickListener {
    final RechargeVipResultActivity activity;

    RetryClickListener2(RechargeVipResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(v.getId())));
        activity.expireDateBar.setVisibility(View.VISIBLE);
        activity.expireDateText.setVisibility(View.GONE);
        // With showBooks false, VipResultCallback skips rebuilding the book list on a paid result.
        activity.showBooks = false;
        activity.sendDelayedQuery(true, false, 0);
    }
}
