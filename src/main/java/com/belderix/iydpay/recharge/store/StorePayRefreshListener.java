/*
 * Pull-to-refresh handler of the store pay scroll view.
 */
package com.belderix.iydpay.recharge.store;

import android.widget.ScrollView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

/**
 * Pulling the store pay screen orders the goods again to refresh its channels.
 */
class StorePayRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final StorePayActivity activity;

    StorePayRefreshListener(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // refreshOrder ends the refresh itself when there are no goods to reorder; otherwise it
        // sends the order request.
        activity.refreshOrder();
    }
}
