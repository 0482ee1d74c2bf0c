package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Generic click listener that only tracks the click of the view's tag.
 */
class ItemTagClickListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;

    ItemTagClickListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        // Click tracking only; the view is not otherwise changed.
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(view.getId())));
    }
}
