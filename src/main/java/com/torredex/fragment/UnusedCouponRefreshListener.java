/*
 * Reloads CouponUnusedFragment's coupons by calling loadCoupons whenever its ScrollView is pulled
 * to refresh.
 */
package com.torredex.fragment;

import android.widget.ScrollView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

class UnusedCouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

    final CouponUnusedFragment unusedFragment;

    UnusedCouponRefreshListener(CouponUnusedFragment fragment) {
        unusedFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> scrollViewPullToRefreshBase) {
        // Each pull starts a new load; the listener keeps no state of its own.
        unusedFragment.loadCoupons();
    }
}
