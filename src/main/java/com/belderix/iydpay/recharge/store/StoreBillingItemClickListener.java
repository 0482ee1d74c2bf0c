/*
 * Item tap handler of the store channel list: it logs the tap by position, then hands the
 * adapter's channel at that position to StorePayActivity.payWith.
 */
package com.belderix.iydpay.recharge.store;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydtools.utils.EventTracker;

/**
 * A tap on a channel of the store pay screen pays the order with it.
 */
class StoreBillingItemClickListener implements AdapterView.OnItemClickListener {
    final StorePayActivity activity;

    StoreBillingItemClickListener(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap at position 2 is logged as store_billing_2.
        EventTracker.trackActivityClick(activity, "store_billing_" + position);
        // payWith itself rejects a null channel or one without products.
        activity.payWith(activity.billingAdapter.getBillingItem(position));
    }
}
