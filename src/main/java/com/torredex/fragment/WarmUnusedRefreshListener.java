/*
 * Reloads CouponWarmUnusedFragment's coupons by calling loadUnusedCoupons whenever its ScrollView
 * is pulled to refresh.
 */
package com.torredex.fragment;

import android.widget.ScrollView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

class WarmUnusedRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final CouponWarmUnusedFragment warmUnusedFragment;

    WarmUnusedRefreshListener(CouponWarmUnusedFragment fragment) {
        warmUnusedFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
        // The listener holds no state; each pull simply starts a new load.
        warmUnusedFragment.loadUnusedCoupons();
    }
}
