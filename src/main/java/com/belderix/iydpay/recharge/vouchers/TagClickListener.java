package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Generic click listener that only tracks the click of the view's tag.
 */
class TagClickListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;

    TagClickListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        // Click tracking only; the tag comes from the activity's lookup by view id.
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(view.getId())));
    }
}
