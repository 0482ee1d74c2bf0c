/*
 * Reloads CouponWarmExpiredFragment's coupons by calling loadExpiredCoupons whenever its ListView
 * is pulled to refresh.
 */
package com.torredex.fragment;

import android.widget.ListView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

class WarmExpiredRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CouponWarmExpiredFragment warmExpiredFragment;

    WarmExpiredRefreshListener(CouponWarmExpiredFragment fragment) {
        warmExpiredFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Nothing is cached here; every pull starts a new load.
        warmExpiredFragment.loadExpiredCoupons();
    }
}
