/*
 * Reloads CouponUsedFragment's coupons by calling loadCoupons each time its ListView is pulled to
 * refresh.
 */
package com.torredex.fragment;

import android.widget.ListView;

import com.belderix.iydtools.control.pull.PullToRefreshBase;

class UsedCouponRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final CouponUsedFragment usedFragment;

    UsedCouponRefreshListener(CouponUsedFragment fragment) {
        usedFragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // No state is kept here; each pull triggers a fresh load.
        usedFragment.loadCoupons();
    }
}
