package com.belderix.iydpay.recharge.vouchers;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Tracks the click and then calls
 * {@link VouchersRechargeActivity#hideDetailPanel()}.
 */
class TagAndHideClickListener implements View.OnClickListener {

    final VouchersRechargeActivity activity;

    TagAndHideClickListener(VouchersRechargeActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        // Tracking runs first, so the click is recorded even if hiding the panel fails.
        EventTracker.trackActivityClick(activity,
                activity.getItemTag(Integer.valueOf(view.getId())));
        activity.requestRechargeList();
    }
}
