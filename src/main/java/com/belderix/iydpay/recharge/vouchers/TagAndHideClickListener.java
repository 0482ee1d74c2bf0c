package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * The refresh link: tracks the click and then asks for the balance again
 * ({@link VouchersRechargeActivity#requestRechargeList()}).
 */
class TagAndHideClickListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;

    TagAndHideClickListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs first, so the click is recorded even if the request fails.
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(view.getId())));
        activity.requestRechargeList();
    }
}
